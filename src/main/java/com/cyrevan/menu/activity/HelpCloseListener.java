/*
 * Click listener that closes the help screen by finishing the activity it was built with.
 */
package com.cyrevan.menu.activity;

import android.view.View;

/**
 * 关闭按钮监听器
 */
final class HelpCloseListener implements View.OnClickListener {

	/**
	 * 上下文
	 */
	private HelpWebViewActivity activity;

	HelpCloseListener(HelpWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
