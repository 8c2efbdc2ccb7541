/*
 * Handles the confirm button of the resume picker for a society application. It builds the
 * applySociety URL from the session, the job ID and the chosen resume ID into requestUrl, then
 * runs loadJobDetail, whose reply is read as an apply result because ApplyClickListener already
 * set requestType to 1.
 */
package com.cyrevan.attention.activity;

import android.content.DialogInterface;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.menu.model.KeyValue;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;

/**
 * 
 * 社会招聘申请监听
 */
final class ApplySocietyListener implements DialogInterface.OnClickListener {
    // 简历选择处理器
    private ResumeChoiceHandler resumeHandler;
    /**
     * 
     * 构造函数，设置处理器
     * @param ch
     */
    ApplySocietyListener(ResumeChoiceHandler ch) {
        this.resumeHandler = ch;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // ResumeChoiceItemListener sets the ID only on a tap, and the dialog opens with item 0
        // checked, so an untouched picker means the first resume. The list is non-empty here
        // because ResumeChoiceHandler builds this dialog only for what 1.
        if (resumeHandler.activity.selectedResumeId == null) {
            resumeHandler.activity.selectedResumeId =
                    ((KeyValue) resumeHandler.activity.resumes.get(0)).getLabel();
        }
        resumeHandler.activity.requestUrl = RequestUrlBuilder.buildUrl(
                resumeHandler.activity, ApiAction.applySociety, CyreVanApplication.sessionId,
                resumeHandler.activity.jobId, resumeHandler.activity.selectedResumeId);
        resumeHandler.activity.loadJobDetail();
        dialog.dismiss();
    }
}
