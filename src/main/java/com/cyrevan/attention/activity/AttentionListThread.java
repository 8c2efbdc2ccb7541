/*
 * Background loader for one page of AttentionActivity's followed-job list. It stores the raw reply
 * in statusMessage, lets parseJobs turn it into a status code and posts that code to listHandler
 * with arg1 set to 1. On a network error it steps the page back and posts code 0.
 */
package com.cyrevan.attention.activity;

import android.os.Message;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.cyrevan.request.Logger;

final class AttentionListThread extends Thread {
    // 关注列表Activity
    private AttentionActivity attentionActivity;
    
    /**
     * 
     * 构造函数，设置Activity
     * @param aActivity
     */
    AttentionListThread(AttentionActivity aActivity) {
        this.attentionActivity = aActivity;
    }
    
    @Override
    public final void run() {
        int status = 0;
        try {
            attentionActivity.statusMessage = AttentionActivity.fetchFavorJobs(attentionActivity);
            Logger.logInfo("AttentionActivity", "json*********"
                    + attentionActivity.statusMessage);
            status = attentionActivity.parseJobs(attentionActivity.statusMessage);
            Message msg = attentionActivity.listHandler.obtainMessage();
            msg.what = status;
            // Only 4 and 5 get a text, because AttentionListHandler shows msg.obj as a toast for
            // those two codes.
            if (status == 4) {
                msg.obj = "已到底页";
            } else if (status == 5) {
                msg.obj = "没有已关注职位的数据";
            }
            msg.arg1 = 1;
            attentionActivity.listHandler.sendMessage(msg);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            // a next page that failed is asked for again on the next scroll
            if (attentionActivity.page > 1) attentionActivity.page -= 10;
            // Code 0 still reaches the handler, which clears pending, so a later scroll can try
            // again.
            attentionActivity.listHandler.sendMessage(attentionActivity.listHandler.obtainMessage(0, 1, 0));
        } catch (IOException e) {
            e.printStackTrace();
            if (attentionActivity.page > 1) attentionActivity.page -= 10;
            attentionActivity.listHandler.sendMessage(attentionActivity.listHandler.obtainMessage(0, 1, 0));
        }
    }
}
