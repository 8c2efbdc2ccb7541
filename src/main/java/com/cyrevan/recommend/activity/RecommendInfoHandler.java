/*
 * Updates the job detail screen on the main thread when a request finishes, choosing the branch by
 * the activity's requestState rather than by msg.what. State 0 fills in the job detail and sets
 * the follow and apply buttons from its statuses, 1 reports an apply result, and 2 reports a
 * follow result. Each message first dismisses the progress dialog.
 */
package com.cyrevan.recommend.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.Logger;
import com.cyrevan.request.ProgressHelper;

final class RecommendInfoHandler
  extends Handler
{
  private RecommendInfoActivity activity;
  
  RecommendInfoHandler(RecommendInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public final void handleMessage(Message msg)
  {
    ProgressHelper.dismiss();
    Logger.logInfo("AttentionInfoActivity.UPDATEUI_STATE", this.activity.requestState + ":::::::::::::");
    switch (this.activity.requestState)
    {
    case 0: 
      this.activity.showJobDetail();
      // Statuses are compared with fixed strings; any other value leaves the button unchanged.
      if ("已关注".equals(this.activity.jobDetail.getFavStatus()))
      {
        this.activity.attentionButton.setText("已关注");
        this.activity.attentionButton.setClickable(false);
      }
      // Society jobs only get the button disabled when already applied. Campus jobs are also
      // re-enabled when not applied, and any other campus status counts as applied.
      if (("society".equals(this.activity.jobType)) && ("已申请".equals(this.activity.jobDetail.getApplyStatus())))
      {
        this.activity.applyButton.setText("已申请");
        this.activity.applyButton.setClickable(false);
      }
      if ("campus".equals(this.activity.jobType)) {
        if ("未申请".equals(this.activity.jobDetail.getApplyStatus()))
        {
          this.activity.applyButton.setText("申请");
          this.activity.applyButton.setClickable(true);
        }
        else
        {
          this.activity.applyButton.setText("已申请");
          this.activity.applyButton.setClickable(false);
        }
      }
      break;
    case 1: 
      AlertDialog.Builder builder;
      // arg1 0 is the success path: the button is disabled, and reloadApplyList flags the apply
      // list for refresh. Society jobs get a toast and campus jobs a dialog, both showing
      // errorDesc.
      if (msg.arg1 == 0)
      {
        if ("society".equals(this.activity.jobType))
        {
          Toast.makeText(this.activity, this.activity.errorDesc, Toast.LENGTH_SHORT).show();
        }
        else
        {
          builder = new AlertDialog.Builder(this.activity);
          builder.setTitle("提示");
          builder.setMessage(this.activity.errorDesc);
          builder.setPositiveButton("确定 ", new OkDialogListener(this));
          builder.create().show();
        }
        this.activity.applyButton.setText("已申请");
        this.activity.applyButton.setClickable(false);
        CyreVanApplication.reloadApplyList = true;
        break;
      }
      // A nonzero arg1 shows msg.obj as the error text, so the sender must put a String there.
      builder = new AlertDialog.Builder(this.activity);
      builder.setTitle("提示");
      builder.setMessage((String)msg.obj);
      builder.setPositiveButton("确定 ", new ErrorOkListener(this));
      builder.create().show();
      break;
    case 2: 
      // Both outcomes toast errorDesc; only arg1 0 marks the job as followed and flags the
      // attention list for reload.
      if (msg.arg1 == 0)
      {
        Toast.makeText(this.activity, this.activity.errorDesc, Toast.LENGTH_SHORT).show();
        this.activity.attentionButton.setText("已关注");
        this.activity.attentionButton.setClickable(false);
        CyreVanApplication.reloadAttentionList = true;
      }
      else
      {
        Toast.makeText(this.activity, this.activity.errorDesc, Toast.LENGTH_SHORT).show();
      }
      break;
    default: 
      break;
    }
  }
}
