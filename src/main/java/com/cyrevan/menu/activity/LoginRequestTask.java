/*
 * Runs the login off the main thread and reports to the activity's handler: with non-empty
 * credentials it builds a credential text, passes it with a fixed hex string to an external
 * routine, URL-encodes the output into a login request and stores the raw reply in the activity's
 * static field. The JSON reply picks the code, 2 with the session id on success and 88 on a server
 * error or any caught exception.
 */
package com.cyrevan.menu.activity;

import android.os.Looper;
import android.os.Message;

import com.cyrevan.request.ApiAction;
import com.cyrevan.request.Logger;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.request.ToastUtil;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录请求类
 */
final class LoginRequestTask implements Runnable {

	/**
	 * 上下文
	 */
	private LoginActivity activity;

	/**
	 * 用户名
	 */
	private final String userName;

	/**
	 * 密码
	 */
	private final String password;

	/**
	 * 登陆方式
	 */
	private final String domainId;

	LoginRequestTask(LoginActivity activity, final String userName,
			final String password, final String domainId) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
		this.domainId = domainId;
	}

	@Override
	public final void run() {
		// 用户名和密码不为空请求服务器
		if (userName.length() > 0 && password.length() > 0) {
			try {
				String sessionId;
				String clientIP = "0.0.0.0";
				StringBuffer buffer = new StringBuffer();
				buffer.append("{").append("userName:" + userName).append(",")
						.append("password:" + password).append(",").append(
								"domainId:" + domainId).append(",").append(
								"clientIP:" + clientIP).append("}");
				String encryptString = buffer.toString();
				// rsa 加密：
				String publicModulus = "30819f300d06092a864886f70d010101050003818d00308189028181"
						+ "00addbebbc5ff800a27cc18e060ddb7fed24"
						+ "9b6262a3dfc02d59c332cdda1351300827496b9dff"
						+ "4dc10f4d9527f5bcbd29da697beb740c5439052e1f89"
						+ "d2ffcf8d0224ce980bfd41139a6939e5e83f0107ef32"
						+ "9d845db4691ef28189ed13a1f77522ad18eb816ee588"
						+ "1ab0f0441e1e8923a9b7caca736fd6e6b15dd8402a25"
						+ "49cd0203010001";
				String encryptedData = com.baidu.a.a.a.a.b
						.a(encryptString, publicModulus, "public");
				String encodedData = URLEncoder.encode(encryptedData,
						"utf-8");
				// 构造服务器地址
				String urlStr = RequestUrlBuilder.buildUrl(activity,
						ApiAction.login, encodedData);
				Logger.logInfo("loginurl..........", urlStr);
				// 向服务器发送请求并获取结果
				LoginActivity.loginResponse = HttpUtil.getUrlContent(urlStr);

				Logger.logInfo("loginsssxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx",
						"response received");
				JSONObject jsonObject = new JSONObject(LoginActivity.loginResponse);
				// 错误描述
				String descriptor = jsonObject.getString("error_desc");
				// 获取消息
				Message msg = activity.handler.obtainMessage();
				// getString throws JSONException when a key is absent, which ends in the catch
				// below as code 88.
				if (jsonObject.getString("error_code").equals("0")) {
					sessionId = jsonObject.getString("sessionid");
					// If the code is 0 but the session id is blank, what keeps the obtained
					// default of 0, which the result handler ignores after hiding progress.
					if (sessionId != null & !sessionId.trim().equals("")) {
						msg.getData().putString("sessionid", sessionId);
						msg.what = 2;
					}
				} else {
					msg.what = 88;
				}
				// error_desc travels with every outcome, so the success toast also shows the
				// server's text.
				msg.obj = descriptor;
				activity.handler.sendMessage(msg);

			} catch (ClientProtocolException e) {
				// All three catches send code 88 with the same timeout text, so the result handler
				// clears the form whatever the cause.
				Logger.logInfo("LoginActivity", "ClientProtocolException-->"
						+ e.toString());
				activity.handler.sendMessage(activity.handler.obtainMessage(88, "连接超时..."));
			} catch (IOException e) {
				Logger.logInfo("LoginActivity", "IOException-->"
						+ e.toString());
				// 连接超时
				activity.handler.sendMessage(activity.handler.obtainMessage(88, "连接超时..."));
			} catch (JSONException e) {
				Logger.logInfo("LoginActivity", "JSONException-->"
						+ e.toString());
				activity.handler.sendMessage(activity.handler.obtainMessage(88, "连接超时..."));
			}
		} else {
			// Creating a toast on this worker thread needs a Looper, so one is prepared first;
			// this path sends no message to the handler.
			Looper.prepare();
			// 帐号或密码为空
			ToastUtil.showToast(activity.getApplicationContext(), "帐号或密码不能为空");
		}
	}
}
