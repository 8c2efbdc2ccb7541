/*
 * Handles the confirm button of the sent-successfully dialog built by the send listener, emptying
 * the recipient field so new numbers can be entered while the screen stays open.
 */
package com.cyrevan.menu.activity;

import android.content.DialogInterface;

/**
 * 短信分享中清空号码框
 */
final class ClearNumberListener implements DialogInterface.OnClickListener {

	/**
	 * 发送按钮监听器
	 */
	private SmsSendClickListener sendListener;

	ClearNumberListener(SmsSendClickListener sendListener) {
		super();
		this.sendListener = sendListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 清空号码框
		sendListener.activity.receiverEditText.setText("");
	}
}
