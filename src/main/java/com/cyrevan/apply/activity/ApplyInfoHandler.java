/*
 * Main-thread handler that reacts to the background loads of ApplyInfoActivity and always
 * dismisses the progress dialog first. It picks its branch from activity.loadState, not from the
 * message: 0 fills the detail page, 2 handles a follow attempt and 1 only shows a toast. In the
 * first two branches msg.arg1 0 means success and any other value shows errorDesc in a toast.
 */
package com.cyrevan.apply.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.Logger;
import com.cyrevan.request.ProgressHelper;

final class ApplyInfoHandler extends Handler {
	private ApplyInfoActivity activity;

	ApplyInfoHandler(ApplyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		ProgressHelper.dismiss();
		Logger.logInfo("ApplyInfoActivity.UPDATEUI_STATE", activity.loadState
				+ ":::::::::::::");
		// loadState is read when the message is delivered, so it must still hold the state of the
		// request that sent it; a state other than 0, 1 or 2 only dismisses and logs.
		switch (activity.loadState) {
		case 0:
			_initPage(msg);
			break;
		case 2:
			_followCheck(msg);
			break;
		case 1:
			_favorCheck(msg);
			break;
		}
	}

	/**
	 * 加载职位详情的数据进入页面初始化用
	 */
	private void _initPage(Message msg) {
		switch (msg.arg1) {
		case 0: // 解析职位详情数据成功
			ApplyInfoActivity.showJobDetail(activity);
			// A job the server already reports as followed gets a disabled button, so it cannot be
			// followed twice.
			if ("已关注".equals(activity.jobDetail
					.getFavStatus())) {
				activity.attentionButton
						.setText("已关注");
				activity.attentionButton.setClickable(false);
			}
			break;
		default: // 解析职位详情数据失败
			Toast.makeText(activity, activity.errorDesc, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 加载职位关注的状态
	 */
	private void _followCheck(Message msg) {
		switch (msg.arg1) {
		case 0: // 关注成功
			Toast.makeText(activity, activity.errorDesc, Toast.LENGTH_SHORT)
					.show();
			activity.attentionButton.setText("已关注");
			activity.attentionButton.setClickable(false);
			// A successful follow sets reloadAttentionList, which AttentionActivity reads on resume to
			// decide whether to reload its list.
			CyreVanApplication.reloadAttentionList = true;
			break;
		default: // 关注失败，或者还没关注
			Toast.makeText(activity, activity.errorDesc, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 加载职位收藏的状态
	 */
	private void _favorCheck(Message msg) {
		Toast.makeText(activity, activity.errorDesc, Toast.LENGTH_SHORT)
				.show();
	}

}
