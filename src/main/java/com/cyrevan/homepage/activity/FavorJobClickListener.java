/*
 * Handles the favorite button on a job detail screen. Without a session it opens LoginActivity and
 * shows a short toast. With one, it builds a favorjob request URL from the job id, the session id
 * and the device details. It stores that URL with requestType 2 on the activity and calls
 * loadJobInfo. The apply button writes the same two fields with type 1, so the most recent click
 * decides what they hold.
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

final class FavorJobClickListener implements android.view.View.OnClickListener
{
    private NewJobInfoActivity activity;

    FavorJobClickListener(NewJobInfoActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // Both an empty and a null session id count as logged out; the literal-first equals avoids
        // a throw on null.
        if(!"".equals(CyreVanApplication.sessionId) && CyreVanApplication.sessionId != null)
        {
            Logger.logInfo("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxjobid", activity.jobId);
            // Example: with job id 42 the URL continues ";jsessionid=" plus the session id, then
            // "?cmd=favorjob&job_id=42&commid=123456", then the device parameter, the Android
            // release, the model and the client tag.
            activity.requestUrl = (new StringBuilder()).append(ApiUrls.getFavoriteJobStatusUrl()).append(";jsessionid=").append(CyreVanApplication.sessionId).append("?cmd=favorjob&job_id=").append(activity.jobId).append("&commid=123456").append(DeviceInfo.getDeviceIdParam(activity)).append("&system=Android&version=").append(android.os.Build.VERSION.RELEASE).append("&device=").append(DeviceInfo.getModelName()).append("&client=1.1.4").toString();
            // the session id is masked before the url is logged
            Logger.logInfo("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxurl..............", activity.requestUrl.replace(CyreVanApplication.sessionId, "***"));
            activity.requestType = 2;
            activity.loadJobInfo();
        } else
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            Toast.makeText(activity, "\u4F60\u9700\u8981\u767B\u5165\u540E\u624D\u80FD\u5173\u6CE8", Toast.LENGTH_SHORT).show();
        }
    }
}
