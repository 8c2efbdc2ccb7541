/*
 * Exits the whole app when the exit prompt is confirmed: it stops the job message service,
 * finishes every activity on the shared ActivityStack, then kills the process.
 */
package com.cyrevan.core;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyrevan.message.service.JobMessageService;
import com.cyrevan.request.ActivityStack;

final class ExitConfirmListener implements
		DialogInterface.OnClickListener {

	private ClientRootActivity activity;

	ExitConfirmListener(ClientRootActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		//停止service服务
		Intent serviceIntent=new Intent(activity,JobMessageService.class);
		activity.stopService(serviceIntent);
		ActivityStack.getInstance().finishAll();
		// The process is killed last, after the service stop and the finishing of all activities
		// have been requested.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
