package com.cyrevan.apply.activity;

import android.os.Message;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.cyrevan.util.network.HttpUtil;

/**
 * Fetches and parses the job detail off the main thread, then hands the parse result to
 * infoHandler.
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
			result = HttpUtil.getUrlContent(activity.requestUrl);
			Message msg = activity.infoHandler.obtainMessage();
			// parseJobDetail also sets errorDesc, which must happen before it is read on the next
			// line.
			msg.arg1 = activity.parseJobDetail(result);
			msg.obj = activity.errorDesc;
			activity.infoHandler.sendMessage(msg);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			activity.errorDesc = "连接服务器失败";
			activity.infoHandler.sendMessage(activity.infoHandler.obtainMessage(0, -1, 0, activity.errorDesc));
		} catch (IOException e) {
			e.printStackTrace();
			activity.errorDesc = "连接服务器失败";
			activity.infoHandler.sendMessage(activity.infoHandler.obtainMessage(0, -1, 0, activity.errorDesc));
		}
	}
}
