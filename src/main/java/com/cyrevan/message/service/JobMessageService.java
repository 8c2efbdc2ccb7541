package com.cyrevan.message.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.cyrevan.R;
import com.cyrevan.core.DefaultActivity;

import java.util.Timer;

/**
 * 后台查询未读消息数，有未读消息时点亮消息页签的图标
 */
public class JobMessageService extends Service {

	/** 查询间隔：一分钟 */
	static final long PERIOD = 60 * 1000;
	private Timer timer;
	Handler iconHandler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Created on the main thread in onCreate, so its messages are handled on the main thread.
		iconHandler = new MessageIconHandler();
		timer = new Timer();
		// The first query runs at once, then every PERIOD. Timer runs the task on its own thread,
		// so results reach the UI only through iconHandler.
		timer.schedule(new MessageCountTask(this), 0, PERIOD);
	}

	@Override
	public void onDestroy() {
		// Stops future runs; a run already in progress still finishes.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * 在主线程更新消息页签图标：what 为 1 表示有未读消息
	 */
	static final class MessageIconHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			DefaultActivity.messageIconActive = msg.what == 1 ? R.drawable.icon_5_n
					: R.drawable.icon_5_d;
			if (DefaultActivity.messageIcon != null) {
				DefaultActivity.messageIcon
						.setBackgroundResource(DefaultActivity.messageIconActive);
			}
		}
	}
}
