/*
 * Sends the user's feedback to the server on a background thread and reports the result to the
 * feedback screen's handler. It builds the action URL with the session id, POSTs the feedback and
 * contact fields as a UTF-8 form, reads the body only on HTTP 200, and parses it as JSON. An
 * error_code of "0" sends message 1 and finishes the activity; any other outcome sends message 2,
 * whose text is the server's error_desc or a timeout notice.
 */
package com.cyrevan.menu.activity;

import android.os.Message;
import android.util.Log;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpClientFactory;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

final class FeedBackSubmitThread extends Thread {

    private FeedBackClickListener listener;
    FeedBackSubmitThread(FeedBackClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {

    	try {

	        String errorCode=null;
	        final String urlString = RequestUrlBuilder.buildUrl(listener.activity,ApiAction.saveIdeaFeedBack,CyreVanApplication.sessionId);
	        
	        Log .i("test","feed Back"+ urlString) ;
	        try {

	        	// A fixed tag is prefixed to the text the user typed before it is sent.
	        	String feedback="[a1.1.4]"+this.listener.activity.feedbackInput.getText().toString();
			    String contactWay=this.listener.activity.contactInput.getText().toString();	

		        // 提交信息
		        String result="";	// 非200或无内容时留空，按解析失败处理
		        HttpClient client = HttpClientFactory.createWapHttpClient();
		        HttpPost request = new HttpPost(urlString);
		        List<NameValuePair> nvps = new ArrayList<NameValuePair>();		        		
		        nvps.add(new BasicNameValuePair("feedback", feedback));
		        nvps.add(new BasicNameValuePair("contact_way", contactWay));
		        // Form-encodes both fields as UTF-8, so Chinese input reaches the server intact.
		        request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));		        		
		        HttpResponse response = client.execute(request);
		        HttpEntity entity = response.getEntity();
		        // With any other status or no entity, result stays "" and the JSONObject
		        // constructor below throws, so errorCode stays null.
		        if(response.getStatusLine().getStatusCode() == 200&&entity!=null){
		        	InputStream inputStream = entity.getContent();
		        	result = HttpUtil.readStream(inputStream);
		        	client.getConnectionManager().shutdown();
		        }
		        // A JSONException here is caught just below; execution then goes on to build
		        // message 2 rather than leaving run.
		        JSONObject json=new JSONObject(result);			
			    errorCode=json.getString("error_code");				            
			    this.listener.activity.message = json.getString("error_desc");

	        } catch (JSONException e) {

	            e.printStackTrace();
	        }

	        Message message =listener.activity.feedbackHandler.obtainMessage();

	        // Trimmed before comparing, so " 0 " counts as success; a null errorCode, as after a
	        // parse failure, takes the message 2 branch.
	        if (errorCode!= null &&"0".equals(errorCode.trim())) {
	            message.what = 1;
	            listener.activity.finish();
	        } else {
	            message.what = 2;
	        }
	        // The text comes from the activity's message field, which only a successful parse
	        // overwrites; after a parse failure it keeps whatever it held before.
	        message.obj = this.listener.activity.message;
	        listener.activity.feedbackHandler.sendMessage(message);
    	}catch (UnsupportedEncodingException e) {
			    e.printStackTrace();
		
		}catch (ClientProtocolException e) {
			e.printStackTrace();
			listener.activity.feedbackHandler.sendMessage(listener.activity.feedbackHandler.obtainMessage(2, "连接超时..."));
	    }catch (IOException e) {
			e.printStackTrace();
			listener.activity.feedbackHandler.sendMessage(listener.activity.feedbackHandler.obtainMessage(2, "连接超时..."));
	    }
    }
}
