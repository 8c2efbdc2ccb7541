/*
 * Loads one page of messages for the list screen off the UI thread. It builds a simpleQuery URL
 * for activity.pageIndex and stores the parsed list in activity.parsedMessages. It then posts code
 * 1 with countItems' result in arg2 and statusText in obj.
 */
package com.cyrevan.message.activity;

import android.os.Message;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;

final class LoadMessagesThread extends Thread {
	
	private MessageActivity activity;

	LoadMessagesThread(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			String url = RequestUrlBuilder.buildUrl(activity, ApiAction.simpleQuery, CyreVanApplication.sessionId, activity.pageIndex, 10);
			// Set before the message is posted, so the handler finds the new list already in place
			// when it runs.
			activity.parsedMessages = MessageActivity.parseMessages(url);
			Message msg = activity.handler.obtainMessage();
			msg.arg2 = activity.countItems(activity.parsedMessages);
			msg.obj = activity.statusText;
			msg.what = 1;
			activity.handler.sendMessage(msg);
		} catch (ClientProtocolException e) {
			// A failed request reads as an empty list, as an unreadable reply does.
			e.printStackTrace();
			activity.parsedMessages = new ArrayList();
			activity.handler.sendMessage(activity.handler.obtainMessage(1, 0, 0, "获取消息失败"));
		} catch (IOException e) {
			e.printStackTrace();
			activity.parsedMessages = new ArrayList();
			activity.handler.sendMessage(activity.handler.obtainMessage(1, 0, 0, "获取消息失败"));
		}		
	}
}
