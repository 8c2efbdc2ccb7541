/*
 * Worker thread that makes one request for AttentionInfoActivity. It fetches whatever requestUrl
 * holds when it runs, parses the reply through parseJobDetail and posts the status as arg1 and
 * errorMessage as obj to infoHandler.
 */
package com.cyrevan.attention.activity;

import android.os.Message;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.cyrevan.util.network.HttpUtil;

final class JobInfoThread extends Thread {
    // 关注详情页
    private AttentionInfoActivity activity;
    
    /**
     * 
     * 构造函数，设置关注详情页
     * @param aActivity
     */
    JobInfoThread(AttentionInfoActivity aActivity) {
        this.activity = aActivity;
    }
    
    @Override
    public final void run() {
        try {
            String result = HttpUtil.getUrlContent(activity.requestUrl);
            Message msg = activity.infoHandler.obtainMessage();
            // parseJobDetail also rewrites errorMessage, so obj has to be read after this call.
            msg.arg1 = activity.parseJobDetail(result);
            msg.obj = activity.errorMessage;
            activity.infoHandler.sendMessage(msg);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            // A network failure posts arg1 -1, which is nonzero and so treated as a failure,
            // together with a fixed connection-error text.
            activity.infoHandler.sendMessage(activity.infoHandler.obtainMessage(0, -1, 0, "连接服务器失败"));
        } catch (IOException e) {
            e.printStackTrace();
            activity.infoHandler.sendMessage(activity.infoHandler.obtainMessage(0, -1, 0, "连接服务器失败"));
        }
    }
}
