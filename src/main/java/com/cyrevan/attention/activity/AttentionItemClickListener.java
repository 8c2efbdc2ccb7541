/*
 * Opens the detail screen for a tapped followed-job row, or shows a no-network toast when the
 * shared network flag is false. The row position indexes AttentionActivity.jobList directly, and
 * four fields of that entry travel as extras to AttentionInfoActivity, which is started for a
 * result with request code 0.
 */
package com.cyrevan.attention.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cyrevan.request.Logger;

final class AttentionItemClickListener implements AdapterView.OnItemClickListener {
	private AttentionActivity activity;

	AttentionItemClickListener(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.logInfo("position", String.valueOf(position));
		// networkAvailable is the shared static flag set in AbstractClientActivity.onCreate from the
		// network check, so it reflects the last created activity.
		if (AttentionActivity.networkAvailable) {
			Intent intent = new Intent();
			// position must be a valid index into jobList, and the list must keep the same order
			// as the adapter rows, or the wrong job's extras are sent.
			intent.putExtra("Job_id", AttentionActivity.jobList.get(position).getJobId());
			intent.putExtra("Job_type", AttentionActivity.jobList.get(position).getJobType());
			intent.putExtra("publish_status", AttentionActivity.jobList.get(position).getPublishStatus());
			intent.putExtra("apply_status", AttentionActivity.jobList.get(position).getApplyStatus());
			Logger.logInfo("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxtype",AttentionActivity.jobList.get(position).getJobType());
			intent.setClass(activity, AttentionInfoActivity.class);
			activity.startActivityForResult(intent, 0);
		} else {
			Toast.makeText(activity, "没有可用的网络",Toast.LENGTH_LONG).show();
		}
	}
}
