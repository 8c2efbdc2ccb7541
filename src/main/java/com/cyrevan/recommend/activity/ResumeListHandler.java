/*
 * Runs on the main thread after ResumeListThread posts. what 1 lists the resume names in the
 * activity's dialog builder with the first one preselected, and confirming applies through
 * ApplySocietyListener. what 3 shows pendingText in a dialog, and other values do nothing.
 */
package com.cyrevan.recommend.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.cyrevan.menu.model.KeyValue;

import java.util.List;

final class ResumeListHandler
  extends Handler
{
  final RecommendInfoActivity activity;

  ResumeListHandler(RecommendInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 2:
    default:
      break;
    case 1:
      // items is replaced by the posted list; each KeyValue's value is the name shown and its
      // label is the id.
      activity.items = ((List)msg.obj);
      String[] resumeNames = new String[activity.items.size()];
      for (int i = 0; ; i++)
      {
        if (i >= activity.items.size())
        {
          activity.dialogBuilder.setTitle("请选择您的简历");
          activity.dialogBuilder.setSingleChoiceItems(resumeNames, 0, new ResumeChoiceListener(this));
          activity.dialogBuilder.setPositiveButton("确定", new ApplySocietyListener(this));
          activity.dialogBuilder.create().show();
          // Returning here keeps case 1 from falling through into case 3.
          return;
        }
        resumeNames[i] = ((KeyValue)activity.items.get(i)).getValue();
      }
    case 3:
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle("提示");
      builder.setMessage(activity.pendingText);
      builder.setPositiveButton("确定", new DismissDialogListener(this));
      builder.create().show();
    }
  }
}
