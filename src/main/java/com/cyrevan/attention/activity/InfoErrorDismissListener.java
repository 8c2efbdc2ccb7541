/*
 * OK-button listener for the dialog InfoUpdateHandler shows when an apply request fails; it only
 * dismisses the dialog.
 */
package com.cyrevan.attention.activity;

import android.content.DialogInterface;

final class InfoErrorDismissListener implements DialogInterface.OnClickListener {
    // 关注详情处理器
    private InfoUpdateHandler infoHandler;
    
    /**
     * 
     * 构造函数，设置详情处理器
     * @param ih
     */
    InfoErrorDismissListener(InfoUpdateHandler ih) {
        this.infoHandler = ih;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
