/*
 * Back button listener for the detail screen; it finishes the activity and sends no request.
 */
package com.cyrevan.attention.activity;

import android.view.View;

/**
 * 
 * 返回事件监听器 
 */
final class BackClickListener implements View.OnClickListener {
    // 关注详情Activity
    private AttentionInfoActivity activity;

    /**
     * 构造函数，设置Activity
     * @param aActivity
     */
    BackClickListener(AttentionInfoActivity aActivity) {
        this.activity = aActivity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
