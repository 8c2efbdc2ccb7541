/*
 * Opens LoginActivity from the attention list when a network is available, and otherwise shows a
 * toast and hides the progress bar.
 */
package com.cyrevan.attention.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.menu.activity.LoginActivity;

/**
 * 
 * 登录管理监听
 */
final class LoginClickListener implements View.OnClickListener {
    // 关注列表Activity
    private AttentionActivity attentionActivity;
    /**
     * 
     * 构造函数，设置关注列表Activity
     * @param aActivity
     */
    LoginClickListener(AttentionActivity aActivity) {
        this.attentionActivity = aActivity;
    }
    
    public final void onClick(View v) {
        if (AttentionActivity.networkAvailable) {
            // Cleared only on the path that actually opens the login screen.
            attentionActivity.showLoginPrompt = false;
            Intent intent = new Intent();
            intent.setClass(attentionActivity, LoginActivity.class);
            attentionActivity.startActivity(intent);
        } else {
            Toast.makeText(attentionActivity, "没有可用的网络", Toast.LENGTH_LONG).show();
            attentionActivity.progressBar.setVisibility(View.GONE);
        }
    }
}
