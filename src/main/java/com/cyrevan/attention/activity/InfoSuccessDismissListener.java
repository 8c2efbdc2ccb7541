/*
 * OK-button listener for the dialog shown after a campus application succeeds; it only closes the
 * dialog, because the apply button was already updated.
 */
package com.cyrevan.attention.activity;

import android.content.DialogInterface;

final class InfoSuccessDismissListener implements DialogInterface.OnClickListener {
    // 关注详情更新处理器
    private InfoUpdateHandler infoHandler;
    /**
     * 
     * 构造函数，设置详情更新处理器
     * @param ih
     */
    InfoSuccessDismissListener(InfoUpdateHandler ih) {
        this.infoHandler = ih;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
