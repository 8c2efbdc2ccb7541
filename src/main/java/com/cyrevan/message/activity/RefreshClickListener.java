/*
 * Clicking refresh sets the refreshing flag, shows the spinner and the list, hides the refresh
 * button and calls showList(true, true).
 */
package com.cyrevan.message.activity;

import android.view.View;

/**
 * 单击刷新数据
 */
final class RefreshClickListener implements View.OnClickListener {
	
	private MessageActivity activity;
	
	RefreshClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.refreshing = true;
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.refreshButton.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.showList(true, true);
	}
}
