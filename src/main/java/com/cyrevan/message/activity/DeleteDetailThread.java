/*
 * Sends the delete request for the message shown on the detail screen and reports the outcome to
 * that screen's handler. The URL carries the session id, the message id, device parameters and the
 * OS release. The reply's error_code picks the message code: 3 for "0" and 4 for anything else,
 * with error_desc as the text. A request that throws also posts 4, with "删除失败".
 */
package com.cyrevan.message.activity;

import android.os.Build;
import android.os.Message;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiUrls;
import com.cyrevan.request.DeviceInfo;
import com.cyrevan.request.Logger;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

final class DeleteDetailThread extends Thread {
	
	private DeleteDetailConfirmListener owner;
	
	DeleteDetailThread(DeleteDetailConfirmListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		try {
			final DetailMessageActivity activity = owner.activity;
			// The message id is read from the activity when the thread runs, not when the dialog
			// was built.
			final String messageId = owner.activity.messageId;
			String deleteUrl = ApiUrls.getDeleteMessageUrl()+";jsessionid="+CyreVanApplication.sessionId+"?cmd=delete&commid=1&message_id="+messageId+DeviceInfo.getDeviceIdParam(activity)
				      +"&system=Android"+"&version="+Build.VERSION.RELEASE+"&device="+DeviceInfo.getModelName()+"&client="+"1.1.4";	
			// the session id is masked before logging
			Logger.logInfo("..........ulr", deleteUrl.replace(";jsessionid="+CyreVanApplication.sessionId, ";jsessionid=***"));
			// Runs on this worker thread; the UI is updated only through activity.handler.
			String json = HttpUtil.getUrlContent(deleteUrl);
			// Obtained before parsing so the JSON catch below can fill in and send this same
			// message.
			Message msg = activity.handler.obtainMessage();
			JSONObject jo;
			try {
				jo = new JSONObject(json);
				// Trimmed, so a code such as " 0 " still counts as success.
				String statusValue = jo.getString("error_code").trim();
				if ("0".equals(statusValue)) {
					msg.what = 3;
	        	}else {
	        		msg.what = 4;
	        	}
				msg.obj = jo.getString("error_desc");
				activity.handler.sendMessage(msg);
			} catch ( JSONException e) {
				// On malformed JSON, or a missing error_code or error_desc, the delete is reported
				// as failed (what=4).
				e.printStackTrace();
				msg.what = 4;
				msg.obj = "删除失败";
				activity.handler.sendMessage(msg);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			owner.activity.handler.sendMessage(owner.activity.handler.obtainMessage(4, "删除失败"));
		} catch (IOException e) {
			e.printStackTrace();
			owner.activity.handler.sendMessage(owner.activity.handler.obtainMessage(4, "删除失败"));
		}
	}
}
