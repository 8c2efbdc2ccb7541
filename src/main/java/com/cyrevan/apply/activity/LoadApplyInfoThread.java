package com.cyrevan.apply.activity;

import android.os.Message;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.cyrevan.util.network.HttpUtil;

/**
 * Fetches and parses the job detail off the main thread, then hands the parse result to
 * dataLoader.
 */
final class LoadApplyInfoThread extends Thread {
	private ApplyInfoActivity activity;

	LoadApplyInfoThread(ApplyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String errorMessage;
		try {
			// On a network failure no message is sent, so the progress dialog stays until
			// something else dismisses it.
			errorMessage = HttpUtil.getUrlContent(activity.requesting);
			Message msg = activity.dataLoader.obtainMessage();
			// parseJobDetail also sets errorDesc, which must happen before it is read on the next
			// line.
			msg.arg1 = activity.parseJobDetail(errorMessage);
			msg.obj = activity.errorDesc;
			activity.dataLoader.sendMessage(msg);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
