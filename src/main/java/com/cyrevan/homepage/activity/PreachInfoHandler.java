/*
 * Fills the preach detail views from the Bundle of a what 1 message. Any other what, such as the
 * empty message sent when loading fails, only dismisses the progress dialog.
 */
package com.cyrevan.homepage.activity;

import android.os.Handler;
import android.os.Message;

final class PreachInfoHandler extends Handler {
	
	private PreachlistInfoActivity activity;
	PreachInfoHandler(PreachlistInfoActivity target) {
		activity = target;
	}

	@Override
	public final void handleMessage(Message msg) {
		if(activity.progressDialog != null){
			activity.progressDialog.dismiss();
		}
		if (msg.what == 1) {
			if (null != msg.getData().getString("preach_name")) {
				activity.preachTitleView.setText(msg.getData().getString("preach_name"));
			}
			if (null != msg.getData().getString("article_time")) {
				String articleTime = msg.getData().getString("article_time");
				// A time longer than 15 characters keeps only the text before its first space;
				// shorter values are shown whole.
				if(articleTime != null & articleTime.length()>15){
					String[] parts = articleTime.split(" ");
					articleTime = parts[0];
				}
				activity.timeView.setText(articleTime);
			}
			if (null != msg.getData().getString("preach_content")) {
				String content = msg.getData()
						.getString("preach_content");
				// The content is split on the full-width colon. Four parts give name, time and
				// address, three parts leave the address as 暂无, and any other count shows 暂无
				// everywhere. Name and time drop their last four characters, clamped at zero, so a
				// trimmed part of length 10 keeps 6 characters and one of length 3 becomes empty
				// instead of throwing.
				String[] s = content.split("：");
				if (s.length == 4) {
					activity.openNameView.setText(s[1].trim().substring(0,
							Math.max(0, s[1].trim().length() - 4)));
					activity.openTimeView.setText(s[2].trim().substring(0,
							Math.max(0, s[2].trim().length() - 4)));
					activity.openAddressView.setText(s[3].trim());
					// the map shows the address the content names
					activity.address = s[3].trim();
				} else if(s.length == 3){
					activity.openNameView.setText(s[1].trim().substring(0,
							Math.max(0, s[1].trim().length() - 4)));
					activity.openTimeView.setText(s[2].trim());
					activity.openAddressView.setText("暂无");
				}
				else {
					activity.openNameView.setText("暂无");
					activity.openTimeView.setText("暂无");
					activity.openAddressView.setText("暂无");
				}

			}
		}
		
	}

}
