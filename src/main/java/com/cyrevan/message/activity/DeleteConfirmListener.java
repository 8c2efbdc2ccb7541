package com.cyrevan.message.activity;

import android.content.DialogInterface;

/**
 * 确定删除某条消息
 * Is confirming delete some message
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * The windows of activity
	 * 消息窗口活动
	 */
	final MessageActivity activity;	
	/**
	 * 消息ID
	 * The massage ID
	 */
	private final String messageId;
	/**
	 * 消息在消息列表中的位置
	 * The position of the message in message list
	 */
	private final int position;
	/**
	 * 构造函数
	 * Construction method
	 * @param activity The activity
	 * @param messageId message Id
	 * @param position The position in message list
	 */
	DeleteConfirmListener(MessageActivity activity, String messageId, int position) {
		// Stores the message id and list position so the delete worker can report which row to
		// remove.
		this.activity = activity;
		this.messageId = messageId;
		this.position = position;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// The delete runs on a worker thread so the network call stays off the UI thread; its
		// result comes back through the activity's handler.
		new DeleteMessageThread(this, messageId, position).start();//删除此消息 / Delete the message
        dialog.dismiss();
	}
}
