/*
 * Handles the back button of the sent-successfully dialog by finishing the SMS share activity,
 * reached through the send listener that built the dialog.
 */
package com.cyrevan.menu.activity;

import android.content.DialogInterface;

/**
 * 发送成功对话框中返回按钮监听器
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {

	/**
	 * 发送按钮监听器
	 */
	private SmsSendClickListener sendListener;

	ExitDialogListener(SmsSendClickListener sendListener) {
		super();
		this.sendListener = sendListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		sendListener.activity.finish();
	}
}
