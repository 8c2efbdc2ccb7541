/*
 * Button handler for the dialog that RecommendInfoHandler shows with a failed apply's message
 * text; clicking only dismisses it.
 */
package com.cyrevan.recommend.activity;

import android.content.DialogInterface;

final class ErrorOkListener
  implements DialogInterface.OnClickListener
{
  private RecommendInfoHandler owner;

  ErrorOkListener(RecommendInfoHandler handler)
  {
    owner = handler;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
