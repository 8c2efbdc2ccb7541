/*
 * Exit confirmation handler for the home screen. It stops the job message service, finishes every
 * activity tracked by ActivityStack, then kills the app's own process.
 */
package com.cyrevan.homepage.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyrevan.message.service.JobMessageService;
import com.cyrevan.request.ActivityStack;

final class ExitDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{
    private HomeActivity activity;

    ExitDialogClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // The service is stopped before killProcess, because killProcess ends the process at once,
        // without lifecycle callbacks.
        Intent intent = new Intent(activity, JobMessageService.class);
        activity.stopService(intent);
        ActivityStack.getInstance();
        ActivityStack.finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
