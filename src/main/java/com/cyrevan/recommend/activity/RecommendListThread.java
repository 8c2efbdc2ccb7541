package com.cyrevan.recommend.activity;

import android.os.Message;
import android.util.Log;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * Fetches one page of jobs on a background thread and reports back through listHandler.
 */
final class RecommendListThread
  extends Thread
{
  private RecommendActivity activity;

  RecommendListThread(RecommendActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    try {
      boolean hasJobs = false;
      // pages are requested 30 items at a time
      switch (this.activity.loginState) {
      // Any loginState other than 0 or 1 leaves hasJobs false, so a message with what -1 is still
      // sent.
      default:
        break;
      case 0:
        this.activity.responseBody = HttpUtil.getUrlContent(RequestUrlBuilder.buildUrl(this.activity, ApiAction.getRecomList, this.activity.pageIndex, 30 ));
        hasJobs = this.activity.parseRecommendJobs(this.activity.responseBody);
        break;
      case 1:
        Log.i("RecommendActivity","11");
        // Logged-in users get a list built from sessionId and are parsed as attention jobs.
        StringBuilder recomm =new StringBuilder(RequestUrlBuilder.buildUrl(this.activity, ApiAction.getRecommendList,CyreVanApplication.sessionId ,this.activity.pageIndex,30) );
        Log.i("RecommendActivity","推荐列表URL："+recomm.toString());
        String responseBody = HttpUtil.getUrlContent(recomm.toString());
        this.activity.responseBody=responseBody;
        Log.i("json",responseBody);
        hasJobs = this.activity.parseAttentionJobs(this.activity.responseBody);
        Log.i("RecommendActivity","hasJobs"+hasJobs);
        break;
      }
      Message msg = new Message();
      // The parse result is true on success here; what 0 means a page parsed, what -1 means it did
      // not.
      if (hasJobs)
        msg.what = 0;
      else
        msg.what = -1;

      this.activity.listHandler.sendMessage(msg);
    }
    catch (ClientProtocolException e) {
      e.printStackTrace();
      this.activity.listHandler.sendEmptyMessage(-1);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      this.activity.listHandler.sendEmptyMessage(-1);
    }
  }
}
