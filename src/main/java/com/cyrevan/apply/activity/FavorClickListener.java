package com.cyrevan.apply.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.menu.activity.LoginActivity;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.Logger;
import com.cyrevan.request.RequestUrlBuilder;

final class FavorClickListener implements View.OnClickListener {
	private ApplyInfoActivity activity;

	FavorClickListener(ApplyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A non-empty sessionId is treated as the logged-in state; otherwise the user is sent to
		// login.
		if (!"".equals(CyreVanApplication.sessionId)
				&& CyreVanApplication.sessionId != null) {
			activity.requestUrl = RequestUrlBuilder.buildUrl(activity,
					ApiAction.favorjob, CyreVanApplication.sessionId,
					activity.jobId);
			Logger.logInfo("xxxxxxxxxxxxxxxxxxx33333333333333url",
					activity.requestUrl);
			// markDetailLoaded sets the state, and loadJobDetail then sends the favorjob request
			// itself.
			ApplyInfoActivity.markDetailLoaded(activity);
			activity.loadJobDetail();
		} else {
			// 验证用户，跳转到登录界面
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			Toast.makeText(activity, "你需要登入后才能关注", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
