/*
 * Click listener that closes the feedback screen by finishing the activity it was built with.
 */
package com.cyrevan.menu.activity;

import android.view.View;

/**
 * 关闭页面的监听类
 */
final class FeedBackCloseListener implements View.OnClickListener {

	/**
	 * 上下文
	 */
	private FeedBackActivity activity;

	FeedBackCloseListener(final FeedBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
