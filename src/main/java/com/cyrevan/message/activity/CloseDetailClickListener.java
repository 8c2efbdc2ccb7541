/*
 * Closes the message detail screen when the view it is attached to is clicked.
 */
package com.cyrevan.message.activity;

import android.view.View;

/**
 * 关闭此活动
 * 
 */
final class CloseDetailClickListener implements View.OnClickListener {
	private DetailMessageActivity activity;
	
	CloseDetailClickListener(DetailMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
