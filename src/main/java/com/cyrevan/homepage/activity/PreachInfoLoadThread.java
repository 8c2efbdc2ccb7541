/*
 * Builds the getPreachInfo request URL from the session id and preachId, then runs loadPreachInfo
 * on this background thread.
 */
package com.cyrevan.homepage.activity;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * On failure the exception is printed and an empty message (what 0) lets the handler dismiss the
 * loading dialog.
 */
final class PreachInfoLoadThread extends Thread {
	
	private PreachlistInfoActivity activity;
	PreachInfoLoadThread(PreachlistInfoActivity target) {
		activity = target;
	}

	@Override
	public final void run() {
		
		// The URL is built before the try, so the catches cover only the network and JSON work
		// inside loadPreachInfo.
		String url = RequestUrlBuilder.buildUrl(
				activity,
				ApiAction.getPreachInfo,
				CyreVanApplication.sessionId,
				activity.preachId);
		try {
			activity.loadPreachInfo(url);
		}
		 catch (ClientProtocolException e) {
				e.printStackTrace();
				activity.infoHandler.sendEmptyMessage(0);
			}
		 catch (IOException e) {
				e.printStackTrace();
				activity.infoHandler.sendEmptyMessage(0);
			}
		catch (JSONException e) {
			e.printStackTrace();
			activity.infoHandler.sendEmptyMessage(0);
		}
	}

}
