/*
 * Handles the follow button on the job detail screen. With an empty or missing session it opens
 * LoginActivity and shows a toast. Otherwise it builds the favorjob URL for the current jobId and
 * starts loading.
 */
package com.cyrevan.recommend.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.menu.activity.LoginActivity;

final class FavorClickListener
  implements View.OnClickListener
{
  private RecommendInfoActivity activity;

  FavorClickListener(RecommendInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // Both an empty and a null sessionId count as logged out.
    if (("".equals(CyreVanApplication.sessionId)) || (CyreVanApplication.sessionId == null))
    {
      Intent intent = new Intent(this.activity, LoginActivity.class);
      this.activity.startActivity(intent);
      Toast.makeText(this.activity, "你需要登入后才能关注", Toast.LENGTH_SHORT).show();
    }
    else
    {
      this.activity.requestUrl = new StringBuilder(RequestUrlBuilder.buildUrl(this.activity, ApiAction.favorjob, CyreVanApplication.sessionId, this.activity.jobId));
      // Set to 2 so that RecommendInfoHandler handles the reply in its follow branch.
      this.activity.requestState = 2;
      this.activity.startLoading();
    }
  }
}
