/*
 * Runs on the main thread when the enterprise job load reports back. It makes sure the list
 * adapter is bound, closes the progress dialog, and refreshes the list when arg1 is 1.
 */
package com.cyrevan.homepage.activity;

import android.os.Handler;
import android.os.Message;

import com.cyrevan.request.ProgressHelper;

final class EnterpriseJobsHandler extends Handler
{
	private enterpriseJobsListActivity activity;

	EnterpriseJobsHandler(enterpriseJobsListActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		// Binding comes first, so the notify below always has an adapter to act on.
		enterpriseJobsListActivity.bindListAdapter(activity);
		ProgressHelper.dismiss();
		if(message.arg1 == 1)
			activity.adapter.notifyDataSetChanged();
	}
}
