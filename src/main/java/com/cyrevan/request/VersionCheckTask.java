/*
 * Fetches compareUrl off the UI thread, reads the download URL from the JSON reply and derives the
 * latest version from its file name. It then sends one message with arg1 set to 0, 1 or 2 to the
 * checker's handler. Any exception, such as a network failure or bad JSON, is reported as code 2.
 */
package com.cyrevan.request;

import android.os.Message;

import com.cyrevan.util.network.HttpUtil;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

/**
 * 向远程请求檢查版本更新
 * 
 **/
final class VersionCheckTask implements Runnable {

	private UpdateChecker checker;
	
	VersionCheckTask(UpdateChecker checker) {
		this.checker = checker;
	}
	
	@Override
	public final void run() {
		Message msg = new Message();
		try {
			String data = HttpUtil.getUrlContent(checker.compareUrl);					
			Logger.logInfo("UpadteApplication","比较之后得到的DownloadURL："+data);
			// 解析版本信息
			JSONObject json = new JSONObject(data);
			checker.latestVersion = null;
			if (json.getString("error_code").equals("0")) {				
				checker.downloadUrl = json.getString("download_url");

				if (checker.downloadUrl != null) {
					// The version is the text after the last underscore, up to the last dot:
					// "app_1.1.5.apk" gives "1.1.5". If the name has no dot after the last
					// underscore, substring throws, and the catch below reports code 2.
					String[] splits = checker.downloadUrl.split("_");
					String theLast = splits[splits.length - 1];
					checker.latestVersion = theLast.substring(0, theLast.lastIndexOf(".")); // 更新包的最新版本号
					Logger.logInfo("UpadteApplication", "最新版本号：" + checker.latestVersion);
				}

				// Any version text other than "1.1.4", a lower one included, is reported as a new
				// version.
				if ("1.1.4".equals(checker.latestVersion)) { // 版本信息无变化
					msg.arg1 = 1;
					checker.handler.sendMessage(msg);
				} else { // 有新版本
					msg.arg1 = 0;
					msg.obj = checker.downloadUrl;
					checker.handler.sendMessage(msg);
				}
			} else {
				// 错误处理
				checker.errorMessage = json.getString("error_desc");
				msg.arg1 = 2;
				checker.handler.sendMessage(msg);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			msg.arg1 = 2;
			checker.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.arg1 = 2;
			checker.handler.sendMessage(msg);
		} finally {
			// The thread reference is cleared whether the check succeeded or failed.
			checker.checkThread = null;
		}
	}
}
