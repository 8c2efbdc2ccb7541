/*
 * Loads one page of the new-job enterprise list on a background thread. It fetches the response,
 * keeps it in lastResponse, parses it, and posts the parser's result as arg2, with arg1 1, to the
 * list handler. A protocol or I/O failure instead sets a fixed error text and posts an arg2 of -1.
 */
package com.cyrevan.homepage.activity;

import android.os.Message;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class NewJobListLoadThread extends Thread
{

	private NewJobListActivity activity;

	NewJobListLoadThread(NewJobListActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void run()
	{
		Message message = new Message();
		try
		{
			activity.lastResponse = activity.fetchEnterpriseList();
			// Zero from the parser marks success; for any other value the handler shows
			// errorMessage and steps the page index back.
			int i = activity.parseEnterpriseList(activity.lastResponse);
			message.arg2 = i;
			message.arg1 = 1;
			activity.listHandler.sendMessage(message);
			return;
		}
		catch(ClientProtocolException e)
		{
			// ClientProtocolException extends IOException, so it must be caught first; both
			// branches post the same failure message.
			e.printStackTrace();
			// sent as a failed page, with the parser's error text
			activity.errorMessage = "错误";
			message.arg2 = -1;
			message.arg1 = 1;
			activity.listHandler.sendMessage(message);
			return;
		}
		catch(IOException e)
		{
			e.printStackTrace();
			activity.errorMessage = "错误";
			message.arg2 = -1;
			message.arg1 = 1;
			activity.listHandler.sendMessage(message);
		}
	}
}
