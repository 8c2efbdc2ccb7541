/*
 * Background thread that fetches the latest enterprise list for HomeActivity, keeps the raw
 * response in statusMessage, parses it and then notifies loadHandler.
 */
package com.cyrevan.homepage.activity;

import android.os.Message;

import com.cyrevan.request.Logger;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class HomeEnterpriseListThread extends Thread {

	private HomeActivity activity;
	HomeEnterpriseListThread(HomeActivity target) {
		activity = target;
	}

	@Override
	public final void run() {
		try {
			Logger.logInfo("HomeActivity",
					"连网获取最新招聘企业列表  thread  开起了 ");

			activity.statusMessage = HomeActivity.requestEnterpriseJson(activity);

			HomeActivity.parseEnterpriseList(activity, activity.statusMessage);

			// Success and both network failures each send one message with arg2 2, so the handler
			// hears that the load ended even when it failed.
			Message msg = new Message();

			msg.arg2 = 2;

			activity.loadHandler.sendMessage(msg);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Logger.logInfo("HomeActivity", "clientPro");

			Message msg = new Message();
			msg.arg2 = 2;

			activity.loadHandler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();

			Logger.logInfo("HomeActivity", "IOException");

			Message msg = new Message();
			msg.arg2 = 2;
			activity.loadHandler.sendMessage(msg);

		}
	}

}
