package com.cyrevan.message.activity;

import android.os.Message;

import com.cyrevan.request.Logger;
import com.cyrevan.util.network.HttpUtil;

import org.json.JSONObject;

/**
 * Sends the mark-read request and posts what=1 when error_code is "0", otherwise what=2, with
 * error_desc as the text; a failed request or an unreadable reply posts what=2 as well.
 */
final class LoadDetailThread extends Thread {
	private MarkReadClickListener owner;
	/**
	 * 请求的URL
	 */
	private final String requestUrl;
	LoadDetailThread(MarkReadClickListener owner, String requestUrl) {
		this.owner = owner;
		this.requestUrl = requestUrl;
	}
	
	@Override
	public final void run() {
		try {
			Logger.logInfo("xxxxxxxxxxxxxxok", requestUrl);
			String json = HttpUtil.getUrlContent(requestUrl);
			JSONObject jo = new JSONObject(json);
			String status = jo.getString("error_code");
			Message msg = owner.activity.handler.obtainMessage();
			if("0".equals(status)){
				msg.what =1;
			}else{
				msg.what =2;
			}
			msg.obj = jo.getString("error_desc");
			owner.activity.handler.sendMessage(msg);
		}catch(Exception e){
			e.printStackTrace();
			owner.activity.handler.sendMessage(owner.activity.handler.obtainMessage(2, "你的网络无法连接,无法操作"));
		}
	}
}
