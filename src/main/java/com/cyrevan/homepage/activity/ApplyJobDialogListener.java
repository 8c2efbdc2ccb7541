/*
 * Handles OK in the resume picker. It builds the apply URL from the session id, job id, chosen
 * resume and device details. It then stores that URL on the activity, sets requestType to 1 (which
 * NewJobInfoHandler reads as an apply result), calls loadJobInfo and closes the dialog.
 */
package com.cyrevan.homepage.activity;

import android.content.DialogInterface;
import android.os.Build;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiUrls;
import com.cyrevan.request.DeviceInfo;

final class ApplyJobDialogListener implements DialogInterface.OnClickListener {
	
	private ResumeListHandler owner;
	ApplyJobDialogListener(ResumeListHandler handler) {
		owner = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A null selectedResumeId falls back to the first resume's label, the item the picker
		// checks by default.
		if (owner.activity.selectedResumeId == null) {
			owner.activity.selectedResumeId = (owner.activity.resumes.get(0))
					.getLabel();
		}
		owner.activity.requestUrl = ApiUrls.getPositionApplyStatusUrl()
				+ ";jsessionid="
				+ CyreVanApplication.sessionId
				+ "?cmd=apply&job_id="
				+ owner.activity.jobId + "&commid=" + "123456"
				+ "&job_type=" + "society"
				+ "&resume_id="
				+ owner.activity.selectedResumeId
				+ DeviceInfo.getDeviceIdParam(owner.activity)
				+ "&system=" + "Android" + "&version="
				+ Build.VERSION.RELEASE + "&device="
				+ DeviceInfo.getModelName() + "&client="
				+ "1.1.4";

		owner.activity.requestType = 1;
		owner.activity.loadJobInfo();
		dialog.dismiss();
	}
}
