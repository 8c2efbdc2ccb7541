/*
 * Opens SMS_Share with a "content" extra built from the job detail's text and its short URL.
 */
package com.cyrevan.apply.activity;

import android.content.Intent;
import android.view.View;

import com.cyrevan.menu.activity.SMS_Share;

final class ShareClickListener implements View.OnClickListener {
	private ApplyInfoActivity activity;

	ShareClickListener(ApplyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, SMS_Share.class);
		// jobDetail must be loaded before the click, since toString is called on it.
		intent.putExtra("content", activity.jobDetail.toString() + "\n"
				+ "详情网址：" + activity.shortUrl);
		activity.startActivity(intent);
	}
}
