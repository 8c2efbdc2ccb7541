/*
 * Handles result messages for the feedback screen, showing msg.obj as a long toast for codes 1 and
 * 2.
 */
package com.cyrevan.menu.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 消息处理类
 */
final class FeedBackHandler extends Handler {

	/**
	 * 上下文
	 */
	private FeedBackActivity activity;

	FeedBackHandler(FeedBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any positive code closes the progress dialog if one exists; codes of zero or below leave
		// it open and show nothing.
		if (msg.what > 0) {
			if (activity.progressDialog != null) {
				// 退出进度框
				activity.progressDialog.dismiss();
			}
		}
		switch (msg.what) {
		case 1:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}
