/*
 * Handles the apply button on the job detail screen. It marks requestState 1 so
 * RecommendInfoHandler treats the reply as an apply result, then sends logged-out users to
 * LoginActivity with a toast. Society jobs start ResumeListThread, and campus jobs build the
 * applyCampus URL and start loading directly.
 */
package com.cyrevan.recommend.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.Logger;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.menu.activity.LoginActivity;

final class ApplyClickListener
  implements View.OnClickListener
{
  /**
   * Package-visible so that ResumeListThread can reach the activity through this listener.
   */
  final RecommendInfoActivity activity;

  ApplyClickListener(RecommendInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // Set before any branch, so even the login redirect leaves requestState at 1.
    activity.requestState = 1;
    // A null sessionId is treated as not logged in; an empty string is not checked here.
    if (CyreVanApplication.sessionId != null)
    {
      Logger.logInfo("xxxxxxxxxxxxxxxxxxxsid", activity.jobType);
      if ("society".equals(activity.jobType))
      {
        // society jobs need a resume to be chosen first
        new ResumeListThread(this).start();
      }
      else
      {
        // Campus applications need no resume, so the URL carries only sessionId and jobId.
        activity.requestUrl = new StringBuilder(RequestUrlBuilder.buildUrl(activity, ApiAction.applyCampus, CyreVanApplication.sessionId, activity.jobId));
        activity.startLoading();
      }
    }
    else
    {
      Intent intent = new Intent(activity, LoginActivity.class);
      activity.startActivity(intent);
      Toast.makeText(activity, "你需要登入后才能申请", Toast.LENGTH_SHORT).show();
    }
  }
}
