/*
 * Button handler for the dialog that ResumeListHandler shows when no resumes came back; pressing
 * it dismisses that dialog.
 */
package com.cyrevan.recommend.activity;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  private ResumeListHandler owner;

  DismissDialogListener(ResumeListHandler handler)
  {
    owner = handler;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
