/*
 * Fetches the logged-in user's resumes off the main thread for a society-job application. When
 * error_code is "0", it parses the JSON reply into KeyValue entries with resume_id as the label
 * and resume_name as the value. It stores error_desc as pendingText, then posts to loadHandler.
 * Failures are only printed, and the message is still posted.
 */
package com.cyrevan.recommend.activity;

import android.os.Message;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.menu.model.KeyValue;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.Logger;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

final class ResumeListThread
  extends Thread
{
  private ApplyClickListener listener;

  ResumeListThread(ApplyClickListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    String responseBody;
    try {
      responseBody = HttpUtil.getUrlContent(RequestUrlBuilder.buildUrl(this.listener.activity, ApiAction.resumeList, CyreVanApplication.sessionId));
      Logger.logInfo("jsonxxxxxxxxxxxxxxxxxxxxxxxsociety", responseBody);
      RecommendInfoActivity recommend=this.listener.activity;
      // Reset after the request returns, so a malformed reply or a nonzero error_code leaves an
      // empty list and leads to message 3.
      recommend.items = new ArrayList();
      try
      {
        JSONObject jo = new JSONObject(responseBody);
        String code = jo.getString("error_code");
        // Read before the code check, so pendingText holds the text for the what 3 dialog; if the
        // key is missing, the exception skips the list.
        this.listener.activity.pendingText = jo.getString("error_desc");
        if (code.equals("0"))
        {
          JSONArray resumes = jo.getJSONArray("resumes");

          for (int i = 0; ; i++)
          {
            if (i >= resumes.length())
            {
              break;
            }
            JSONObject resume = resumes.getJSONObject(i);
            KeyValue kv = new KeyValue();
            kv.setLabel(resume.getString("resume_id"));
            kv.setValue(resume.getString("resume_name"));
            recommend.items.add(kv);
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    } catch (ClientProtocolException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // what 1 shows the resume choice, what 3 shows the error text
    Message msg = this.listener.activity.loadHandler.obtainMessage();
    // Example: two resumes give what 1 with the list as obj; zero resumes give what 3, and the
    // handler then shows pendingText.
    if (this.listener.activity.items.size() > 0)
    {
      msg.what = 1;
      msg.obj = this.listener.activity.items;
    }
    if (this.listener.activity.items.size() == 0)
      msg.what = 3;
    this.listener.activity.loadHandler.sendMessage(msg);
  }
}
