/*
 * Receives the loader's completion message, whose content is ignored, then hides the shared
 * progress indicator and has the activity build its city adapter from the loaded data.
 */
package com.cyrevan.menu.activity;

import android.os.Handler;
import android.os.Message;

import com.cyrevan.request.ProgressHelper;

/**
 * 城市信息加载完成后显示城市信息的处理类
 */
final class CityListHandler extends Handler {

	/**
	 * 上下文
	 */
	private CityListActivity activity;

	CityListHandler(CityListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 关闭加载动画
		ProgressHelper.dismiss();
		// 加载并显示城市数据
		activity.loadCityAdapter();
	}
}
