/*
 * Confirms an unfollow by pointing the detail screen's requestUrl at the cancelfavorjob action for
 * the current session and job, then running the shared loadJobDetail path.
 */
package com.cyrevan.attention.activity;

import android.content.DialogInterface;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;

/**
 * 
 * 取消关注确认监听
 */
final class CancelFavorConfirmListener implements DialogInterface.OnClickListener {
    // 取消关注点击事件
    private CancelAttentionClickListener cancelAttentionListener;
    /**
     * 
     * 构造函数，设置取消关注点击
     * @param cal
     */
    CancelFavorConfirmListener(CancelAttentionClickListener cal) {
        this.cancelAttentionListener = cal;
    }
    
    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        cancelAttentionListener.activity.requestUrl = RequestUrlBuilder.buildUrl(
                cancelAttentionListener.activity, ApiAction.cancelfavorjob, CyreVanApplication.sessionId,
                cancelAttentionListener.activity.jobId);
        // Must be set before loadJobDetail starts the thread. Type 2 makes parseJobDetail skip the
        // job fields and makes InfoUpdateHandler disable the cancel button and flag the attention
        // list for reload.
        cancelAttentionListener.activity.requestType = 2;
        cancelAttentionListener.activity.loadJobDetail();
        dialog.dismiss();
    }
}
