package com.cyrevan.homepage.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.ProgressHelper;

/**
 * Main-thread handler for enterprise list pages; a non-zero arg2 shows the error message.
 */
final class NewJobListHandler extends Handler
{
	private NewJobListActivity activity;

	NewJobListHandler(NewJobListActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		// the page parsed by the worker joins the list here, on the main thread, before the notify
		activity.enterprises.addAll(activity.pageEnterprises);
		activity.pageEnterprises.clear();
		activity.loadingView.setVisibility(View.GONE);
		activity.progressBarTitle.setVisibility(View.GONE);
		if(message.arg2 != 0)
		{
			Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_SHORT).show();
			// the paging flag is cleared so the next scroll can load again, and a next page's
			// index goes back so that page is asked for again
			activity.loadingPage = false;
			if(NewJobListActivity.pageIndex > 1) NewJobListActivity.pageIndex -= 30;
		} else
		{
			activity.bindAdapter();
			activity.enterpriseAdapter.notifyDataSetChanged();
			ProgressHelper.dismiss();
			// The list is restored to the saved scroll offset, which is then reset, and the paging
			// flag is cleared.
			activity.listView.setSelection(activity.scrollOffset);
			activity.scrollOffset = 0;
			activity.loadingPage = false;
		}
		// The title progress flag is cleared whether the load succeeded or failed.
		activity.titleProgressVisible = false;
	}
}
