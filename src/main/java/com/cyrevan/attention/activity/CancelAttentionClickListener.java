/*
 * Asks for confirmation before unfollowing the job shown in AttentionInfoActivity. The positive
 * button gets a CancelFavorConfirmListener, which sends the request through this listener's
 * activity field; the negative button only closes the dialog.
 */
package com.cyrevan.attention.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 
 * 取消关注点击监听
 */
final class CancelAttentionClickListener implements View.OnClickListener {
    // 当前关注详情页
    final AttentionInfoActivity activity;
    /**
     * 
     * 构造函数，设置Activity
     * @param aActivity
     */
    CancelAttentionClickListener(AttentionInfoActivity aActivity) {
        this.activity = aActivity;
    }

    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("您确定要取消关注吗？");
        builder.setPositiveButton("确定", new CancelFavorConfirmListener(this));
        builder.setNegativeButton("取消", new CancelDismissListener(this));
        builder.create().show();
    }
}
