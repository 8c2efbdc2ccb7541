/*
 * Shows the resume picker once ResumeListLoadThread reports back. what 1 carries the resume list
 * and opens a single-choice dialog whose OK button applies through ApplyJobDialogListener; what 3
 * shows resumeErrorDescription in a notice dialog.
 */
package com.cyrevan.homepage.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.cyrevan.menu.model.KeyValue;

import java.util.List;

final class ResumeListHandler extends Handler {
	final NewJobInfoActivity activity;
	
	ResumeListHandler(NewJobInfoActivity target) {
		activity = target;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Stored on the activity so ApplyJobDialogListener can fall back to the first entry;
			// labels serve as ids and values as display text.
			activity.resumes = (List<KeyValue>) msg.obj;
			String[] resumeStrs = new String[activity.resumes.size()];
			for (int i = 0; i < activity.resumes.size(); i++) {
				resumeStrs[i] = (activity.resumes.get(i)).getValue();
			}
			activity.dialogBuilder.setTitle("请选择您的简历");
			activity.dialogBuilder.setSingleChoiceItems(resumeStrs, 0,
					new SelectItemListener(this));
			activity.dialogBuilder.setPositiveButton("确定",
					new ApplyJobDialogListener(this));
			activity.dialogBuilder.create().show();
			break;
		case 3:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage(activity.resumeErrorDescription);
			builder.setPositiveButton("确定", new DismissDialogListener(this));
			builder.create().show();
			break;
		}
	}

}
