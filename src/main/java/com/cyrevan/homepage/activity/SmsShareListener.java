/*
 * Share button of the job detail screen: opens SMS_Share with a content extra made of
 * jobInfo.toString(), then a new line with the detail-URL label and shortUrl.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;

import com.cyrevan.menu.activity.SMS_Share;
import com.cyrevan.request.Logger;

final class SmsShareListener implements View.OnClickListener {
	
	private NewJobInfoActivity activity;
	SmsShareListener(NewJobInfoActivity target) {
		activity = target;
	}
	
	@Override
	public final void onClick(View v) {
		Logger.logInfo("AttentionInfoActivity", "短信分享***********");
		Logger.logInfo("AttentionInfoActivity",
				"短信分享***********jobInfo:"
						+ activity.jobInfo.toString());
		Intent intent = new Intent(activity, SMS_Share.class);
		intent.putExtra("content",
				activity.jobInfo.toString()
						+ "\n详情网址："
						+ activity.shortUrl);
		activity.startActivity(intent);
	}

}
