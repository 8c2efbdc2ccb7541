package com.cyrevan.message.service;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.Logger;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 登录后向服务器查询未读消息数
 */
final class MessageCountTask extends TimerTask {
	private JobMessageService service;

	MessageCountTask(JobMessageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// When logged out, no request is made and the icon keeps its last state.
		if (CyreVanApplication.sessionId == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(HttpUtil.getUrlContent(RequestUrlBuilder
					.buildUrl(service, ApiAction.getMessageCount, CyreVanApplication.sessionId)));
			// A non-zero error_code leaves the icon unchanged. A total_num that is not an integer
			// throws and is logged.
			if (json.getString("error_code").equals("0")) {
				int unread = Integer.parseInt(json.getString("total_num"));
				service.iconHandler.sendEmptyMessage(unread > 0 ? 1 : 0);
			}
		} catch (Exception e) {
			Logger.logError("MessageCountTask", "查询未读消息失败", e);
		}
	}
}
