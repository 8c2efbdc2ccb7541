/*
 * Click listener that closes the login screen without signing in by finishing the activity it was
 * built with.
 */
package com.cyrevan.menu.activity;

import android.view.View;

/**
 * 关闭按钮监听器
 */
final class LoginCloseListener implements View.OnClickListener {

	/**
	 * 上下文
	 */
	private LoginActivity activity;

	LoginCloseListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
