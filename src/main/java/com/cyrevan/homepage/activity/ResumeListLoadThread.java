/*
 * Fetches the user's resume list for NewJobInfoActivity off the main thread, parses it into
 * activity.resumes and tells resumeListHandler the outcome.
 */
package com.cyrevan.homepage.activity;

import android.os.Build;
import android.os.Message;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiUrls;
import com.cyrevan.request.DeviceInfo;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class ResumeListLoadThread extends Thread {
	
	private ApplyJobClickListener listener;
	ResumeListLoadThread(ApplyJobClickListener target) {
		listener = target;
	}

	@Override
	public final void run() {
		try {
			String response = HttpUtil.getUrlContent(ApiUrls
					.getPositionApplyResultUrl()
					+ ";jsessionid="
					+ CyreVanApplication.sessionId
					+ "?cmd=resumeList"
					+ DeviceInfo.getDeviceIdParam(listener.activity)
					+ "&system="
					+ "Android"
					+ "&version="
					+ Build.VERSION.RELEASE
					+ "&device="
					+ DeviceInfo.getModelName()
					+ "&client="
					+ "1.1.4");

			listener.activity.parseResumeList(response);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Sent after the try whether or not the request failed. A non-empty list gives what 1 with
		// the list attached, and an empty one gives what 3, which opens the error dialog; for
		// example, two resumes yield what 1.
		Message msg = listener.activity.resumeListHandler.obtainMessage();
		if (listener.activity.resumes.size() > 0) {
			msg.what = 1;
			msg.obj = listener.activity.resumes;
		}
		if (listener.activity.resumes.size() == 0) {
			msg.what = 3;
		}
		listener.activity.resumeListHandler.sendMessage(msg);
	}

}
