package com.cyrevan.message.activity;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * Deletes one message off the UI thread; the result is delivered through
 * MessageActivity.deleteMessage and its handler.
 */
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
			MessageActivity.deleteMessage(owner.activity, messageId, position);
		} catch (ClientProtocolException e) {
			// Network failures are only printed, so the UI gets no result message.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
