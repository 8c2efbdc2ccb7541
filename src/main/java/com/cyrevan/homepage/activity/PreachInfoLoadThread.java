package com.cyrevan.homepage.activity;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * Exceptions are only printed here, so on failure no message is sent unless loadPreachInfo sends
 * one.
 */
final class PreachInfoLoadThread extends Thread {
	
	private PreachlistInfoActivity activity;
	PreachInfoLoadThread(PreachlistInfoActivity target) {
		activity = target;
	}

	@Override
	public final void run() {
		
		String url = RequestUrlBuilder.buildUrl(
				activity,
				ApiAction.getPreachInfo,
				CyreVanApplication.serverUrl,
				activity.preachId);
		try {
			activity.loadPreachInfo(url);
		}
		 catch (ClientProtocolException e) {
				e.printStackTrace();
			}
		 catch (IOException e) {
				e.printStackTrace();
			}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
