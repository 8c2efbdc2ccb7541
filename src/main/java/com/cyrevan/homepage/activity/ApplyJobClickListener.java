/*
 * Handles the apply button on a job detail screen. With no session it opens LoginActivity and
 * shows a short toast; otherwise it branches on the activity's job type. A "society" job hands off
 * to a ResumeListLoadThread. Any other type builds an apply request URL on the activity, sets
 * requestType to 1 and then calls the activity's loadJobInfo, so requestUrl and requestType are
 * both set before that call.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.menu.activity.LoginActivity;
import com.cyrevan.request.ApiUrls;
import com.cyrevan.request.DeviceInfo;
import com.cyrevan.request.Logger;

final class ApplyJobClickListener implements View.OnClickListener
{
    final NewJobInfoActivity activity;

    ApplyJobClickListener(NewJobInfoActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // Both an empty and a null session id count as logged out. The equals call is made on the
        // literal, so a null id does not throw before the null check runs.
        if(!"".equals(CyreVanApplication.sessionId) && CyreVanApplication.sessionId != null)
        {
            Logger.logInfo("xxxxxxxxxxxxxxxxxxxsid", activity.jobTypeId);
            if("society".equals(activity.jobTypeId))
            {
                (new ResumeListLoadThread(this)).start();
            } else
            {
                // The session id goes into the path as a jsessionid segment before the query
                // string, and the job type is always sent as campus on this branch.
                activity.requestUrl = (new StringBuilder()).append(ApiUrls.getPositionApplyStatusUrl()).append(";jsessionid=").append(CyreVanApplication.sessionId).append("?cmd=apply&job_id=").append(activity.jobId).append("&commid=123456&job_type=campus").append(DeviceInfo.getDeviceIdParam(activity)).append("&system=Android&version=").append(android.os.Build.VERSION.RELEASE).append("&device=").append(DeviceInfo.getModelName()).append("&client=1.1.4").toString();
                activity.requestType = 1;
                activity.loadJobInfo();
            }
        } else
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            Toast.makeText(activity, "\u4F60\u9700\u8981\u767B\u5165\u540E\u624D\u80FD\u7533\u8BF7", Toast.LENGTH_SHORT).show();
        }
    }
}
