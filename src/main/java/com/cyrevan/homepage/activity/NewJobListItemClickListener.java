/*
 * Opens enterpriseJobsListActivity for the tapped enterprise in the new-job list. It passes that
 * enterprise's id and name, plus the list screen's refresh flag as "flag5", and waits for a result
 * with request code 6. The position indexes the activity's enterprises list directly, so that list
 * must keep the same order as the adapter's rows.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyrevan.homepage.model.EnterpriseInfo;
import com.cyrevan.request.Logger;

final class NewJobListItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	private NewJobListActivity activity;

	NewJobListItemClickListener(NewJobListActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
	{
		Logger.logInfo("position", (new StringBuilder()).append(position).toString());
		Intent intent = new Intent(activity, enterpriseJobsListActivity.class);
		intent.putExtra("flag5", activity.needsRefresh);
		intent.putExtra("enterprise_id", ((EnterpriseInfo)activity.enterprises.get(position)).getEnterpriseId());
		// The name is sent in full; the enterprise job screen cuts it to 16 characters for its
		// title.
		intent.putExtra("enterprise_name", ((EnterpriseInfo)activity.enterprises.get(position)).getEnterpriseName());
		Logger.logInfo("NewJobListActivity", (new StringBuilder()).append("********** Push enterprise_id android  start enterpriseJobListActivity").append(((EnterpriseInfo)activity.enterprises.get(position)).getEnterpriseId()).toString());
		activity.startActivityForResult(intent, 6);
	}
}
