/*
 * Each row of ApplyActivity's list opens ApplyInfoActivity: the clicked position indexes the
 * static ApplyActivity.jobList, and that entry's job id goes in the "Job_id" extra.
 */
package com.cyrevan.apply.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cyrevan.attention.model.AttentionInfo;
import com.cyrevan.request.Logger;

/**
 * Opens the detail screen for the clicked applied job, but only while networkAvailable is true.
 */
final class ApplyItemClickListener implements AdapterView.OnItemClickListener {
	private ApplyActivity activity;
    ApplyItemClickListener(ApplyActivity activity){
    	this.activity=activity;
    }
	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Logger.logInfo("position", position + "");
		if (activity.networkAvailable) {
			Intent intent = new Intent();
			// Only valid if the list view's adapter is backed by ApplyActivity.jobList, so that
			// positions match its indexes.
			intent.putExtra("Job_id", ((AttentionInfo) ApplyActivity.jobList.get(position)).getJobId());            
			intent.setClass(activity, ApplyInfoActivity.class);
			activity.startActivityForResult(intent,0);
		} else {
			Toast.makeText(activity, "没有可用的网络", Toast.LENGTH_LONG)
					.show();
		}
	}

}
