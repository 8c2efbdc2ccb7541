/*
 * Loads job details off the main thread. fetchJobInfo downloads the response and parseJobInfo
 * turns it into a status. That status and errorDescription then go to jobInfoHandler, which reads
 * them according to the activity's requestType.
 */
package com.cyrevan.homepage.activity;

import android.os.Message;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * On a network exception the parser's error code -1 is sent, so the handler still closes the
 * progress dialog.
 */
final class NewJobInfoLoadThread extends Thread {

	private NewJobInfoActivity activity;
	NewJobInfoLoadThread(NewJobInfoActivity target) {
		activity = target;
	}

	@Override
	public final void run() {
		try {
			String response = activity.fetchJobInfo();
			// The message comes from the handler's pool; arg1 carries the parse status and obj the
			// error text, which NewJobInfoHandler casts to String.
			Message msg = activity.jobInfoHandler.obtainMessage();
			int status = activity.parseJobInfo(response);
			msg.arg1 = status;
			msg.obj = activity.errorDescription;
			activity.jobInfoHandler.sendMessage(msg);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Message msg = activity.jobInfoHandler.obtainMessage();
			msg.arg1 = -1;
			msg.obj = activity.errorDescription;
			activity.jobInfoHandler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
			Message msg = activity.jobInfoHandler.obtainMessage();
			msg.arg1 = -1;
			msg.obj = activity.errorDescription;
			activity.jobInfoHandler.sendMessage(msg);
		}
	}
}
