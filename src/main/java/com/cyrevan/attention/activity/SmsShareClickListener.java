/*
 * Opens SMS_Share with a text made of the job's toString and the short link from the detail reply.
 */
package com.cyrevan.attention.activity;

import android.content.Intent;
import android.view.View;

import com.cyrevan.menu.activity.SMS_Share;

/**
 * 
 * 短信分享点击监听
 */
final class SmsShareClickListener implements View.OnClickListener {
    // 关注详情页
    private AttentionInfoActivity activity;
    
    /**
     * 
     * 构造函数，设置关注详情页
     * @param aActivity
     */
    SmsShareClickListener(AttentionInfoActivity aActivity) {
        this.activity = aActivity;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SMS_Share.class);
        // Sent under the key content; shortUrl comes from the shortURL field read in
        // parseJobDetail.
        intent.putExtra("content", activity.jobInfo.toString() + "\n详情网址："
                + activity.shortUrl);
        activity.startActivity(intent);
    }
}
