/*
 * Opens NewJobInfoActivity for the tapped row of an enterprise's job list. It passes the row's job
 * id, publish status and apply status as extras. The position indexes the activity's jobs list
 * directly, so that list must hold its rows in the same order as the adapter shows them.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyrevan.attention.model.JobItem;
import com.cyrevan.request.Logger;

final class EnterpriseJobItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	private enterpriseJobsListActivity activity;

	EnterpriseJobItemClickListener(enterpriseJobsListActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
	{
		Logger.logInfo("position", (new StringBuilder()).append(position).toString());
		Intent intent = new Intent();
		intent.putExtra("Job_id", ((JobItem)activity.jobs.get(position)).getJobId());
		// The publish status travels under the "Job_type" key, so the detail screen receives it as
		// the job type.
		intent.putExtra("Job_type", ((JobItem)activity.jobs.get(position)).getPublishStatus());
		intent.putExtra("apply_status", ((JobItem)activity.jobs.get(position)).getApplyStatus());
		Logger.logInfo("ListItemOnClickListener Job_id", (new StringBuilder()).append(((JobItem)activity.jobs.get(position)).getJobId()).toString());
		intent.setClass(activity, NewJobInfoActivity.class);
		activity.startActivity(intent);
	}
}
