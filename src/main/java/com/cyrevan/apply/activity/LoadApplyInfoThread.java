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
		String result;
		try {
			// On a network failure the handler gets -1 and the failure text, as a parse error.
			result = HttpUtil.getUrlContent(activity.requesting);
			Message msg = activity.dataLoader.obtainMessage();
			// parseJobDetail also sets errorDesc, which must happen before it is read on the next
			// line.
			msg.arg1 = activity.parseJobDetail(result);
			msg.obj = activity.errorDesc;
			activity.dataLoader.sendMessage(msg);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			activity.errorDesc = "连接服务器失败";
			activity.dataLoader.sendMessage(activity.dataLoader.obtainMessage(0, -1, 0, activity.errorDesc));
		} catch (IOException e) {
			e.printStackTrace();
			activity.errorDesc = "连接服务器失败";
			activity.dataLoader.sendMessage(activity.dataLoader.obtainMessage(0, -1, 0, activity.errorDesc));
		}
	}
}
