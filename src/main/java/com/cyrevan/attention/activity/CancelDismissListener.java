/*
 * Negative-button listener of the unfollow confirmation; it only closes the dialog, so requestUrl
 * and requestType stay unchanged.
 */
package com.cyrevan.attention.activity;

import android.content.DialogInterface;

/**
 * 
 * 关闭提示框监听器
 */
final class CancelDismissListener implements DialogInterface.OnClickListener {
    // 取消关注点击监听器
    private CancelAttentionClickListener cancelAttentionListener;

    /**
     * 
     * 构造函数，设置取消关注点击监听器
     * @param cal
     */
    CancelDismissListener(CancelAttentionClickListener cal) {
        this.cancelAttentionListener = cal;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
