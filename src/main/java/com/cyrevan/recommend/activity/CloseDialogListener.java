/*
 * Dialog button handler for RecommendActivity that dismisses its dialog and does nothing else when
 * pressed.
 */
package com.cyrevan.recommend.activity;

import android.content.DialogInterface;

final class CloseDialogListener
  implements DialogInterface.OnClickListener
{
  private RecommendActivity activity;

  CloseDialogListener(RecommendActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
