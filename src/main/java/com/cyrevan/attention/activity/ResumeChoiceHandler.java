/*
 * Runs on the main thread after ResumeListThread finishes and shows either the resume picker or an
 * error. For what 1 the resume names fill a single-choice dialog with the first entry checked;
 * taps go to ResumeChoiceItemListener and the confirm button goes to ApplySocietyListener. For
 * what 3 no resumes were found, and errorDesc is shown.
 */
package com.cyrevan.attention.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.cyrevan.menu.model.KeyValue;

import java.util.List;

final class ResumeChoiceHandler extends Handler{
    final AttentionInfoActivity activity;
    
    /**
     * 构造函数，设置Activity
     * @param aActivity
     */
    ResumeChoiceHandler(AttentionInfoActivity aActivity){
        activity = aActivity;
    }
    
    public final void handleMessage(Message msg){
        switch (msg.what) {
        case 1:
            // The list is taken from the message, so the dialog indexes match the list that the
            // item and confirm listeners read.
            activity.resumes = (List) msg.obj;
            String[] items = new String[activity.resumes.size()];
            for (int i = 0; i < activity.resumes.size(); i++) {
                items[i] = ((KeyValue) activity.resumes.get(i)).getValue();
            }
            // dialogBuilder is created once in onCreate, so each apply tap sets it up again.
            activity.dialogBuilder.setTitle("请选择您的简历");
            // Item 0 starts checked, which matches ApplySocietyListener's fallback to the first
            // resume.
            activity.dialogBuilder.setSingleChoiceItems(items, 0, new ResumeChoiceItemListener(this));
            activity.dialogBuilder.setPositiveButton("确定", new ApplySocietyListener(this));
            activity.dialogBuilder.create().show();
            break;
        case 3:
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            // errorDesc may be unset if the request failed before error_desc was read.
            builder.setMessage(activity.errorDesc);
            builder.setPositiveButton("确定", new ResumeDialogDismissListener(this));
            builder.create().show();
            break;
        default:
            break;

        }
    }
}
