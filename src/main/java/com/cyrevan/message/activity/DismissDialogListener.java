/*
 * Only dismisses the dialog when a button is pressed; the message screen and its list are left
 * untouched.
 */
package com.cyrevan.message.activity;

import android.content.DialogInterface;

/**
 * 取消对话框
 * While canceling dialog
 */
final class DismissDialogListener implements DialogInterface.OnClickListener
{
	/**
	 * 消息活动
	 * The message activity
	 */
	private MessageActivity activity;

	DismissDialogListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
