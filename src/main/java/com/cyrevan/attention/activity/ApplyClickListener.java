/*
 * Starts an application for the job shown in AttentionInfoActivity when the apply button is
 * tapped. For a society job it first fetches the user's resumes on a ResumeListThread; for any
 * other type it builds the campus-apply URL and reuses the activity's loadJobDetail path.
 */
package com.cyrevan.attention.activity;

import android.view.View;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.Logger;
import com.cyrevan.request.RequestUrlBuilder;

/**
 * 
 * 申请点击监听
 */
final class ApplyClickListener implements View.OnClickListener {
    final AttentionInfoActivity activity;

    /**
     * 
     * 构造函数，设置Activity
     * @param aActivity
     */
    ApplyClickListener(AttentionInfoActivity aActivity){
        activity = aActivity;
    }
    
    public final void onClick(View v) {
        // Set before either branch, so InfoUpdateHandler reads the reply as an apply result and
        // parseJobDetail leaves the job fields as they are, including on the society path that
        // reaches loadJobDetail later through ApplySocietyListener.
        activity.requestType = 1;
        Logger.logInfo("xxxxxxxxxxxxxxxxxxxsid", activity.jobInfo.getJobType());
        // The type comes from the detail reply, not the intent; with the constant on the left, a
        // null type falls to the campus branch.
        if ("society".equals(activity.jobInfo.getJobType())) {
            new ResumeListThread(this).start();
        } else {
            activity.requestUrl = RequestUrlBuilder.buildUrl(activity, ApiAction.applyCampus,
                    CyreVanApplication.sessionId, activity.jobId);
            Logger.logInfo("AttentionInfoActivity", "url***********" + activity.requestUrl);
            activity.loadJobDetail();
        }
    }
}
