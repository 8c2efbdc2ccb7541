/*
 * Reloads the attention list from the beginning when the refresh button is tapped.
 */
package com.cyrevan.attention.activity;

import android.view.View;

/**
 * 
 * 刷新事件监听器，显示所有以及已申请的
 */
final class RefreshClickListener implements View.OnClickListener {
    // 关注列表Activity
    private AttentionActivity attentionActivity;
    /**
     * 
     * 构造函数，设置Activity
     * @param aActivity
     */
    RefreshClickListener(AttentionActivity aActivity) {
        this.attentionActivity = aActivity;
    }
    
    public final void onClick(View v) {
        // Both flags are set before refresh, and AttentionListHandler clears them when the page
        // result arrives.
        attentionActivity.refreshing = true;
        attentionActivity.loadList = true;
        attentionActivity.refresh(true, true);
    }
}
