package com.cyrevan.homepage.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.ProgressHelper;

/**
 * Main-thread handler for preach list results; the progress views are hidden on every path.
 */
final class PreachListHandler extends Handler
{
	private PreachListActivity activity;

	PreachListHandler(PreachListActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		// the page parsed by the worker joins the list here, on the main thread, before the notify
		activity.preachList.addAll(activity.pagePreachs);
		activity.pagePreachs.clear();
		activity.progressBar.setVisibility(View.GONE);
		activity.progressBarTitle.setVisibility(View.GONE);
		if(PreachListActivity.networkAvailable)
		{
			// A non-zero arg2 means the load failed, and the activity's error message is shown; a
			// next page's offset goes back so that page is asked for again.
			if(message.arg2 != 0)
			{
				Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_SHORT).show();
				if(PreachListActivity.pageOffset > 1) PreachListActivity.pageOffset -= 30;
			} else
			{
				activity.showPreachList();
				activity.adapter.notifyDataSetChanged();
				ProgressHelper.dismiss();
				// The list is scrolled back to the remembered position, which is then reset to 0.
				activity.listView.setSelection(activity.totalItemCount);
				activity.totalItemCount = 0;
			}
		} else
		{
			Toast.makeText(activity, "\u6CA1\u6709\u53EF\u7528\u7684\u7F51\u7EDC", Toast.LENGTH_LONG).show();
		}
		// Both flags are cleared on every path so the next load can start.
		activity.initialLoad = false;
		activity.loading = false;
	}
}
