package com.cyrevan.message.activity;

import android.content.DialogInterface;

/**
 * 取消本次操作
 * Cancel the current operation
 * 
 */
final class CancelDialogListener implements DialogInterface.OnClickListener
{
	/**
	 * The message activity
	 * 消息活动的windows
	 */
	private MessageActivity activity;

	/**
	 * The activity is kept but not used; cancelling only closes the dialog.
	 */
	CancelDialogListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();           
	}
}
