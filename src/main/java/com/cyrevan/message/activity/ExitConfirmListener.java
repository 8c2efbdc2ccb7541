/*
 * Confirming exit closes the dialog, stops JobMessageService, finishes every activity held by
 * ActivityStack and then kills the app's own process.
 */
package com.cyrevan.message.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.cyrevan.message.service.JobMessageService;
import com.cyrevan.request.ActivityStack;

/**
 * 确认退出消息窗口后的处理
 * After confirm leaving message windows
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener{
	/**
	 * The activity 
	 */
	private MessageActivity activity;
	/**
	 * 构造方法
	 * @param activity MessageActivity
	 */
	ExitConfirmListener(MessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity, JobMessageService.class);
		activity.stopService(intent);
		ActivityStack.getInstance();
		ActivityStack.finishAll();
		// Runs last, since nothing after this call executes; the service stop and the finishing
		// must come before it.
		Process.killProcess(Process.myPid());	
	}
}
