/*
 * Exits the whole app from a dialog button: it dismisses the dialog, stops JobMessageService,
 * finishes and clears the activities tracked by ActivityStack, then kills its own process.
 */
package com.cyrevan.recommend.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyrevan.message.service.JobMessageService;
import com.cyrevan.request.ActivityStack;

final class ExitAppListener
  implements DialogInterface.OnClickListener
{
  private RecommendActivity activity;

  ExitAppListener(RecommendActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    Intent intent = new Intent(this.activity, JobMessageService.class);
    this.activity.stopService(intent);
    ActivityStack.finishAll();
    ActivityStack.clear();
    // The process kill comes last because nothing after it runs.
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
