/*
 * Updates the job detail screen after a background request. It picks the case from the activity's
 * requestType, not from the message: 0 shows job details, 1 reports an apply and 2 reports a
 * follow. In cases 1 and 2, arg1 0 means success and obj holds the server text shown to the user.
 */
package com.cyrevan.homepage.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.Logger;
import com.cyrevan.request.ProgressHelper;

final class NewJobInfoHandler extends Handler {
	
	private NewJobInfoActivity activity;
	NewJobInfoHandler(NewJobInfoActivity target) {
		activity = target;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Dismissed first so the progress dialog closes for every request type, unknown ones
		// included.
		ProgressHelper.dismiss();
		Logger.logInfo("AttentionInfoActivity.UPDATEUI_STATE",
				activity.requestType + ":::::::::::::");

		switch (activity.requestType) {
		case 0:

			activity.showJobInfo();

			if ("已关注".equals(activity.jobInfo.getFavStatus())) {
				activity.addToAttentionButton.setText("已关注");
				activity.addToAttentionButton.setClickable(false);
			}
			if ("society".equals(activity.jobCategory)) {
				if ("已申请".equals(activity.jobInfo
						.getApplyStatus())) {
					activity.applyButton.setText("已申请");
					activity.applyButton.setClickable(false);
				}
			}
			// Campus jobs set the apply button both ways, so only 未申请 (not applied) leaves it
			// clickable; society jobs only ever switch it to applied.
			if ("campus".equals(activity.jobCategory)) {
				if ("未申请"
						.equals(activity.jobInfo
								.getApplyStatus())) {
					activity.applyButton.setText("申请");
					activity.applyButton.setClickable(true);
				}
				else{
					activity.applyButton.setText("已申请");
					activity.applyButton.setClickable(false);
				}
			}
			break;
		case 1:
			// On success, society jobs get a toast and others get a notice dialog. Both then mark
			// the button as applied and set reloadApplyList so the applied list is flagged for
			// reload.
			if (msg.arg1 == 0) {  
				if ("society".equals(activity.jobCategory)) {
					Toast.makeText(activity, (String) msg.obj,
							Toast.LENGTH_SHORT).show();
				} else {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setTitle("提示");
					builder.setMessage((String) msg.obj);
					builder.setPositiveButton("确定 ", new DialogDismissListener(this));
					builder.create().show();
				}
				activity.applyButton.setText("已申请");
				activity.applyButton.setClickable(false);
				CyreVanApplication.reloadApplyList = true;
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage((String) msg.obj);
				builder.setPositiveButton("确定 ", new DialogCancelListener(this));
				builder.create().show();
			}

			break;
		case 2:
			if (msg.arg1 == 0) {
				Toast.makeText(activity, (String) msg.obj,
						Toast.LENGTH_SHORT).show();
				activity.addToAttentionButton.setText("已关注");
				activity.addToAttentionButton.setClickable(false);
				CyreVanApplication.reloadAttentionList = true;
			} else {
				Toast.makeText(activity, (String) msg.obj,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

}
