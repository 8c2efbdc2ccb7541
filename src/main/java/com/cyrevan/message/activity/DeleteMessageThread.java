/*
 * Runs MessageActivity.deleteMessage for one message off the UI thread. This thread posts to
 * deleteHandler itself only when the request throws. It then sends code 4 with the list position
 * in arg1 and "删除失败" as the text.
 */
package com.cyrevan.message.activity;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class DeleteMessageThread extends Thread {
	private DeleteConfirmListener owner;
	private final String messageId;
	private final int position;
	
	DeleteMessageThread(DeleteConfirmListener owner, String messageId, int position) {
		this.owner = owner;
		this.messageId = messageId;
		this.position = position;
	}
	
	@Override
	public final void run() {
		try{
			// Only these two exception types are caught here.
			MessageActivity.deleteMessage(owner.activity, messageId, position);
		} catch (ClientProtocolException e) {
			// A network failure is reported as a failed delete (what 4).
			e.printStackTrace();
			owner.activity.deleteHandler.sendMessage(owner.activity.deleteHandler.obtainMessage(4, position, 0, "删除失败"));
		} catch (IOException e) {
			e.printStackTrace();
			owner.activity.deleteHandler.sendMessage(owner.activity.deleteHandler.obtainMessage(4, position, 0, "删除失败"));
		}
	}
}
