/*
 * Handles the login task's messages on the UI thread. It always hides the progress indicator, then
 * branches on the code: 2 stores the session id, sets the application's reload and update flags
 * and closes the screen; 4 and 50 shake the empty field with a prompt; 88 shows the error text and
 * clears both fields for another try.
 */
package com.cyrevan.menu.activity;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.request.Logger;
import com.cyrevan.request.ProgressHelper;
import com.cyrevan.request.ToastUtil;

/**
 * 登录结果处理类
 */
final class LoginResultHandler extends Handler {

	/**
	 * 上下文
	 */
	private LoginActivity activity;

	LoginResultHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 隐藏进度框
		ProgressHelper.dismiss();
		// 抖动动画
		activity.animation = AnimationUtils.loadAnimation(activity
				.getApplicationContext(), R.anim.shake);
		switch (msg.what) {
		case 2:
			ToastUtil.showLongToast(activity.getApplicationContext(),
					(String) msg.obj);
			// 登录成功
			ClientRootActivity.loginLabel = "切换用户";
			CyreVanApplication.reloadAttentionList = true;
			CyreVanApplication.reloadApplyList = true;
			CyreVanApplication.updateChecked = true;
			CyreVanApplication.sessionId = msg.getData()
					.getString("sessionid");
			Logger.logInfo("LoginActivity", "logsessionid********");
			// 帐号密码都不为空,并且在线登陆的时候
			if ((activity.loginAccount.getText().toString().length() > 0)
					&& (activity.password.getText().toString()
							.length() > 0) && LoginActivity.autoLogin) {
				// 将用户信息保存
				activity.prefs.edit().putString("username",
						activity.loginAccount.getText().toString())
						.commit();
				activity.prefs.edit().putString("password",
						activity.password.getText().toString())
						.commit();
				// 登陆类型
				activity.prefs.edit().putString("domainId",
						activity.loginType.toString()).commit();
				activity.prefs.edit().putBoolean("isauLogin",
						LoginActivity.autoLogin).commit();
				Logger.logInfo("LoginActivity", "u & P 已存入 ");
				Logger.logInfo("LoginActivity", "loginstr********"
						+ ClientRootActivity.loginLabel);
			}
			Logger.logInfo("LoginActivity", "logsessionid********");
			activity.finish();
			break;
		case 4:
			// 密码为空
			activity.password.startAnimation(activity.animation);
			ToastUtil.showLongToast(activity.getApplicationContext(),
					"请输入密码");
			break;
		case 50:
			// 用户名为空
			activity.loginAccount.startAnimation(activity.animation);
			ToastUtil.showLongToast(activity.getApplicationContext(),
					"请输入用户名");
			break;
		case 88:
			// 登陆失败,重新登陆
			ToastUtil.showToast(activity.getApplicationContext(),
					(String) msg.obj);
			activity.password.setText("");
			activity.loginAccount.setText("");
			activity.loginAccount.requestFocus();
			break;
		default:
			break;
		}
	}

}
