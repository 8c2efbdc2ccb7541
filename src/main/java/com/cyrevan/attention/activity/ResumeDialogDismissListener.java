/*
 * OK-button listener for the no-resume message from ResumeChoiceHandler; it closes the dialog and
 * sends no application.
 */
package com.cyrevan.attention.activity;

import android.content.DialogInterface;

/**
 * 
 * 简历选择窗口关闭监听
 */
final class ResumeDialogDismissListener implements DialogInterface.OnClickListener {
    // 简历选择处理
    private ResumeChoiceHandler resumeHandler;
    
    /**
     * 
     * 构造函数，设置简历选择处理
     * @param ch
     */
    ResumeDialogDismissListener(ResumeChoiceHandler ch){
        this.resumeHandler = ch;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
