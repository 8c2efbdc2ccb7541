/*
 * Marks the shown message as read: with a network it runs a LoadDetailThread on the URL behind a
 * progress dialog, otherwise it only shows a toast.
 */
package com.cyrevan.message.activity;

import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.ProgressHelper;

final class MarkReadClickListener implements View.OnClickListener {
	final DetailMessageActivity activity;
	
	/**
	 * 请求的URL
	 */
	private final String requestUrl;
	
	MarkReadClickListener(DetailMessageActivity activity, String requestUrl) {
		this.activity = activity;
		this.requestUrl = requestUrl;
	}
	
	@Override
	public final void onClick(View v) {
		if(!DetailMessageActivity.networkAvailable) {
			Toast.makeText(activity, "你的网络无法连接,无法操作", Toast.LENGTH_LONG).show();
		}else{
			final Thread markReadThread = new LoadDetailThread(this, requestUrl);
			// Shown before start so a fast reply cannot arrive before the dialog exists.
			ProgressHelper.show(activity, null, "请稍等...", markReadThread, 0);
			markReadThread.start();
		}
	}
}
