/*
 * Handles exit confirmation: it dismisses the dialog, stops JobMessageService, finishes every
 * activity registered in ActivityStack and then kills the process.
 */
package com.cyrevan.apply.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.cyrevan.message.service.JobMessageService;
import com.cyrevan.request.ActivityStack;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    private ApplyActivity activity;

    ExitConfirmListener(ApplyActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
	dialog.dismiss();
	// 关掉messageService
	Intent intentService = new Intent(activity, JobMessageService.class);
	activity.stopService(intentService);
	// 关掉所有界面
	ActivityStack.getInstance();
	ActivityStack.finishAll();

	Process.killProcess(Process.myPid());
    }
}
