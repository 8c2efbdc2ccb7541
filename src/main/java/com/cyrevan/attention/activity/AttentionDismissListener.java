/*
 * Dialog button listener for AttentionActivity that only dismisses its dialog and leaves all list
 * state as it was.
 */
package com.cyrevan.attention.activity;

import android.content.DialogInterface;

/**
 * 
 * 关注确定点击监听
 */
final class AttentionDismissListener implements DialogInterface.OnClickListener {
    // 关注列表Activity
    private AttentionActivity attentionActivity;
    /**
     * 
     * 构造函数，设置Activity
     * @param aActivity
     */
    AttentionDismissListener(AttentionActivity aActivity) {
        this.attentionActivity = aActivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
