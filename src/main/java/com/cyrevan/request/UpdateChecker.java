/*
 * Starts a version check. checkUpdate stores its arguments in fields, creates an UpdateHandler and
 * starts a thread running VersionCheckTask, which reports back through that handler.
 */
package com.cyrevan.request;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public final class UpdateChecker {

	/**
	 * 下载地址
	 */
	String downloadUrl;
	/**
	 * 是否显示正在检测的提示
	 */
	private boolean showToast;
	
	// 检测更新过程中的错误信息
	String errorMessage = "检测版本更新失败！";
	
	String latestVersion;
	Handler handler;
	Thread checkThread;
	NotificationManager notificationManager = null;
	Context context;
	String compareUrl;

	public final void checkUpdate(Context context, boolean showToast, String compareUrl) {
		Logger.logInfo("UpadteApplication","进行版本更新****");
		Logger.logInfo("UpadteApplication", "比较版本URL compareUrl :" + compareUrl);		
		
		this.context = context;
		this.showToast = showToast;
		this.compareUrl = compareUrl;
		
		// The handler binds to the calling thread's Looper, so checkUpdate must run on a thread
		// that has one. The handler must also exist before the task starts, because the task sends
		// to it.
		handler = new UpdateHandler(this);
		checkThread = new Thread(new VersionCheckTask(this));
		checkThread.start();
		
		if (showToast) {
			Toast.makeText(context, "正在检测新版本请稍候...", Toast.LENGTH_SHORT).show();
		}
	}
}
