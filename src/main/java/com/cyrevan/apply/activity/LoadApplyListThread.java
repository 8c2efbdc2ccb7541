/*
 * Background thread that fetches one page of applied jobs, 10 per request, from the offset in
 * pageNum. The raw response is kept in statusMessage. The parse status goes in arg2, with arg1 =
 * 1, and is posted to listHandler. On a protocol or I/O failure it steps pageNum back, sets
 * errorMessage and sends arg1 1 with arg2 -1, so the handler takes its error branch.
 */
package com.cyrevan.apply.activity;

import android.os.Message;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.Logger;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class LoadApplyListThread extends Thread {
	private ApplyActivity activity;

	LoadApplyListThread(ApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			String url = RequestUrlBuilder.buildUrl(activity, ApiAction.getApplyList,
					CyreVanApplication.sessionId, activity.pageNum, 10);
			Logger.logInfo("xxxxxxxxxxxxxull..", url);
			 activity.statusMessage = HttpUtil.getUrlContent(url);
			Logger.logInfo("ApplyActivity", "json*********"
					+ activity.statusMessage);
			Message msg = new Message();
			msg.arg2 = activity.parseJobList(activity.statusMessage);
			msg.arg1 = 1;
			activity.listHandler.sendMessage(msg);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			// a next page that failed is asked for again on the next scroll
			if (activity.pageNum > 1) activity.pageNum -= 10;
			activity.errorMessage = "连接服务器失败";
			// The arguments are what 0, arg1 1 and arg2 -1; only a non-zero arg2 makes the handler
			// treat the message as an error.
			activity.listHandler.sendMessage(activity.listHandler.obtainMessage(0, 1, -1));
		} catch (IOException e) {
			e.printStackTrace();
			if (activity.pageNum > 1) activity.pageNum -= 10;
			activity.errorMessage = "连接服务器失败";
			activity.listHandler.sendMessage(activity.listHandler.obtainMessage(0, 1, -1));
		}
	}
}
