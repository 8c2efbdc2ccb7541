/*
 * Turns the version check result into user feedback on the handler's thread, based on msg.arg1. A
 * value of 0 posts a status-bar notification that opens the download URL, 1 shows an up-to-date
 * toast, and 2 shows the checker's error message.
 */
package com.cyrevan.request;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyrevan.R;

final class UpdateHandler extends Handler {

	private UpdateChecker checker;

	UpdateHandler(UpdateChecker checker) {
		this.checker = checker;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.arg1) {
		case 0:
			//有新版本、  通知、 下载、 更新								
			Logger.logInfo("UpadteApplication", "有新版本 、 通知 、 下载 、 更新");		
			
			checker.notificationManager = (NotificationManager) checker.context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification mNotification = new Notification();
			// 设置显示在手机最上边的状态栏的图标
			mNotification.icon = R.drawable.icon;			
			// 通知放到状态栏上时的提示内容
			mNotification.tickerText = "消息提示";
			// Auto-cancel removes the notification once it is tapped.
			mNotification.flags = Notification.FLAG_AUTO_CANCEL;

			// msg.obj carries the download URL set by VersionCheckTask. Opening it with
			// ACTION_VIEW lets the system choose an app to handle it.
			Uri uri = Uri.parse((String) msg.obj);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			PendingIntent contentIntent = PendingIntent.getActivity(
					checker.context, 0, intent, 0);
			// 设置通知显示的参数
			mNotification.setLatestEventInfo(checker.context, "更新提示",
					"星途发现新版本点击进行更新", contentIntent);
			// 触发通知
			checker.notificationManager.notify(1, mNotification);
			break;
		// The toasts for codes 1 and 2 appear whether or not showToast was set, since the handler
		// never reads it.
		case 1:
			// 已经是最新版本，不需要下载				
			Toast.makeText(checker.context, "当前版本为最新版本",
					Toast.LENGTH_SHORT).show();
			break;
		case 2:
			// 检测版本更新版本时候响应信息出现错误
			Toast.makeText(checker.context, checker.errorMessage,
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
