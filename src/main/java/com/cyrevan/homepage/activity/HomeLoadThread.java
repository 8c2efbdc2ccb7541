/*
 * Fetches the home screen's preach list on a background thread. It requests the JSON, keeps the
 * raw text in statusMessage, parses it, then posts arg1 1 to the load handler so the enterprise
 * fetch starts next. On a protocol or I/O failure it posts arg2 2 instead, which goes straight to
 * drawing the layout.
 */
package com.cyrevan.homepage.activity;

import android.os.Message;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.cyrevan.request.Logger;

final class HomeLoadThread extends Thread
{

	private HomeActivity activity;

	HomeLoadThread(HomeActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void run()
	{
		try
		{
			Logger.logInfo("HomeActivity", "\u8FDE\u7F51\u83B7\u53D6\u5ba3\u8bb2\u4f1a\u5217\u8868  thread  \u5f00\u8d77\u4e86 ");
			// Parsing runs on this same thread, right after the request returns, so the UI thread
			// only sees the finished list once the message arrives.
			activity.statusMessage = HomeActivity.requestPreachJson(activity);
			HomeActivity.parsePreachList(activity, activity.statusMessage);
			Logger.logInfo("HomeActivity", "\u8FDE\u7F51\u83B7\u53D6\u6700\u65B0\u62DB\u8058\u4F01\u4E1A\u5217\u8868  \u6D88\u606F  \u53D1\u51FA\u4E86 ");
			android.os.Message message = new Message();
			message.arg1 = 1;
			activity.loadHandler.sendMessage(message);
			return;
		}
		catch(ClientProtocolException e)
		{
			// ClientProtocolException is a subclass of IOException, so it has to be caught first;
			// both branches send the same arg2 2 message.
			e.printStackTrace();
			// arg2 = 2 draws the layout, as the enterprise fetch does when it fails
			Message message = new Message();
			message.arg2 = 2;
			activity.loadHandler.sendMessage(message);
			return;
		}
		catch(IOException e)
		{
			e.printStackTrace();
			Message message = new Message();
			message.arg2 = 2;
			activity.loadHandler.sendMessage(message);
		}
	}
}
