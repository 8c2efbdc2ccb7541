/*
 * Keeps the login mode in step with the chosen radio button: the on-site account button sets mode
 * 1 and the other sets mode 2, each with a matching hint; other ids change nothing.
 */
package com.cyrevan.menu.activity;

import android.widget.RadioGroup;

import com.cyrevan.R;

/**
 * 登录类型改变监听器
 */
final class LoginTypeChangeListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {

	/**
	 * 上下文环境
	 */
	private LoginActivity activity;

	LoginTypeChangeListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// 登录类型改变为站内账户
		if (R.id.baiboLogin == checkedId) {
			activity.loginAccount.setHint("星云账户名");
			activity.loginMode = 1;
		}
		// 登录类型改变为百度
		if (R.id.baiduLogin == checkedId) {
			activity.loginAccount.setHint("百度账户名");
			activity.loginMode = 2;
		}
	}
}
