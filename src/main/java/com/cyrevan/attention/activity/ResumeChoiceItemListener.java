/*
 * Records which resume was tapped in the picker and stores its label, the resume ID, in
 * selectedResumeId for ApplySocietyListener to send.
 */
package com.cyrevan.attention.activity;

import android.content.DialogInterface;

import com.cyrevan.menu.model.KeyValue;
import com.cyrevan.request.Logger;

/**
 * 
 * 简历选择监听
 */
final class ResumeChoiceItemListener implements DialogInterface.OnClickListener {
    /**
     * 简历选择处理
     */
    private ResumeChoiceHandler resumeHandler;
    /**
     * 
     * 构造函数，设置简历选择处理器
     * @param ch
     */
    ResumeChoiceItemListener(ResumeChoiceHandler ch) {
        this.resumeHandler = ch;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes the same list the dialog items were built from, so it stays in range.
        resumeHandler.activity.selectedResumeId =
                ((KeyValue) resumeHandler.activity.resumes.get(which)).getLabel();
        Logger.logInfo("xxxxxxxxxxxxxid", resumeHandler.activity.selectedResumeId);
    }
}
