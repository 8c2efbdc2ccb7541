/*
 * Main-thread end of LoadApplyListThread: msg.arg2 carries the parse status, or -1 after a network
 * failure. First it clears reloadApplyList, hides the title progress and moves the page in
 * pageJobs into the shared jobList. A non-zero arg2 shows errorMessage and hides the footer. Zero
 * creates the adapter if needed, attaches it and the click listener, notifies it and scrolls back
 * to lastVisibleItem. Both branches clear loadingMore.
 */
package com.cyrevan.apply.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.attention.adapter.AttentionAdapter;
import com.cyrevan.request.ProgressHelper;

final class ApplyListHandler extends Handler {
	private ApplyActivity activity;

	ApplyListHandler(ApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		CyreVanApplication.reloadApplyList = false; 
		activity.loadingTitleView.setVisibility(View.GONE);
		// the page parsed by the worker joins the list here, on the main thread, before the notify
		ApplyActivity.jobList.addAll(activity.pageJobs);
		// pageJobs is emptied so that the next page is not appended twice.
		activity.pageJobs.clear();
		if (msg.arg2 != 0)
		{
			Toast toast = Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_SHORT);
			toast.show();
		
			if("没有已申请职位的数据".equals(activity.errorMessage))
			{
				// a refresh cleared the list: show it empty
				if (activity.jobAdapter != null) {
					activity.jobAdapter.notifyDataSetChanged();
				}
			}
			if (activity.loadingView != null) {
				activity.loadingView.setVisibility(View.GONE);
			}
			activity.loadingMore = false;
		} else {
			if (activity.jobAdapter == null) {
				activity.jobAdapter = new AttentionAdapter(activity, ApplyActivity.jobList);
			}
			// The instanceof check sets the adapter and the click listener only once, on the first
			// successful page.
			if (!(activity.applyList.getAdapter() instanceof AttentionAdapter)) {
				activity.applyList.setAdapter(activity.jobAdapter);
				activity.applyList.setOnItemClickListener(new ApplyItemClickListener(activity));
			}
			ProgressHelper.dismiss();

			// LoadApplyListThread sets arg1 to 1 in every message it sends, so a successful page
			// always notifies the adapter.
			if (msg.arg1 == 1) {
				activity.jobAdapter.notifyDataSetChanged();

			}
			// Restores the scroll position, because notifying the adapter can move the list.
			activity.applyList.setSelection(activity.lastVisibleItem);
			activity.loadingMore = false;
			activity.loadingView.setVisibility(View.GONE);
		}
	}
}
