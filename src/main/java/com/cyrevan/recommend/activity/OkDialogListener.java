package com.cyrevan.recommend.activity;

import android.content.DialogInterface;

/**
 * Closes the notice shown after a campus application.
 */
final class OkDialogListener
  implements DialogInterface.OnClickListener
{
  private RecommendInfoHandler owner;

  OkDialogListener(RecommendInfoHandler handler)
  {
    owner = handler;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
