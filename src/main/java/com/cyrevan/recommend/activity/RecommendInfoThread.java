package com.cyrevan.recommend.activity;

import android.os.Message;

import com.cyrevan.message.model.JobDetail;
import com.cyrevan.util.network.HttpUtil;

import org.json.JSONObject;

/**
 * Requests requestUrl and parses the reply, then hands the error code (arg1) and error_desc (obj)
 * to RecommendInfoHandler.
 */
final class RecommendInfoThread
  extends Thread
{
  private RecommendInfoActivity activity;

  RecommendInfoThread(RecommendInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // Stays -1 when anything fails before error_code is parsed: no reply, bad JSON, a missing
    // field or a non-numeric code.
    int code = -1;
    try
    {
      JSONObject jo = new JSONObject(HttpUtil.getUrlContent(this.activity.requestUrl.toString()));
      this.activity.errorDesc = jo.getString("error_desc");
      String errorCode = jo.getString("error_code");
      // The job fields are read only when the detail itself loaded.
      if (this.activity.requestState == 0 && "0".equals(errorCode))
      {
        JobDetail detail = this.activity.jobDetail;
        // A missing field throws here. The fields set before it stay in jobDetail and code stays
        // -1.
        this.activity.shortUrl = jo.getString("shortURL");
        detail.setJobTitle(jo.getString("job_title"));
        detail.setJobRegion(jo.getString("job_region"));
        detail.setPublicDate(jo.getString("public_date"));
        detail.setHireNum(jo.getString("hire_num"));
        detail.setContent(jo.getString("content"));
        detail.setEnterpriseName(jo.getString("enterprise_name"));
        detail.setJobType(jo.getString("job_type"));
        detail.setSalary(jo.getString("salary"));
        detail.setIndustryType(jo.getString("industry_type"));
        detail.setFavStatus(jo.getString("fav_status"));
        detail.setApplyStatus(jo.getString("apply_status"));
        detail.setCompanyType(jo.getString("company_type"));
        detail.setCompanyScale(jo.getString("company_scale"));
      }
      // Parsed last, so a detail reply with error_code 0 but a missing job field still ends with
      // -1.
      code = Integer.parseInt(errorCode);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // This replaces any error_desc already read from the server.
      this.activity.errorDesc = "连接服务器失败";
    }
    // A message is sent in every case, success or failure.
    Message msg = this.activity.handler.obtainMessage();
    msg.arg1 = code;
    msg.obj = this.activity.errorDesc;
    this.activity.handler.sendMessage(msg);
  }
}
