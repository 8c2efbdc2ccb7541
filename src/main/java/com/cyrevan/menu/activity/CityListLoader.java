/*
 * Background thread that fetches the city list, stores the parsed result in the activity's static
 * field, then posts an empty message so the activity's handler updates the UI on its own thread.
 */
package com.cyrevan.menu.activity;

import android.os.Message;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * 城市信息加载线程类
 */
final class CityListLoader extends Thread {

	/**
	 * 上下文
	 */
	private CityListActivity activity;

	CityListLoader(CityListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		String result = null;
		try {
			result = CityListActivity.requestCityList(activity);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// When the request threw, result is still null here and is parsed anyway.
		CityListActivity.cities = CityListActivity.parseCityList(result);
		activity.cityHandler.sendMessage(new Message());
	}
}
