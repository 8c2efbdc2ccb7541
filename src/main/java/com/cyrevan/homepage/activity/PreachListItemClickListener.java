/*
 * Opens the preach detail screen for a tapped row, with request code 5 and the list's refresh flag
 * sent as "flag4". The preach id is taken from the row's getSalary value. The address comes from
 * getAddress and gets the same fixed fallback as on the home screen when it is null or empty.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyrevan.homepage.model.JobSummary;
import com.cyrevan.request.Logger;

/**
 * Opens the preach detail view for the tapped row; this does nothing when networkAvailable is false.
 */
final class PreachListItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	private PreachListActivity activity;

	PreachListItemClickListener(PreachListActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
	{
		if(PreachListActivity.networkAvailable)
		{
			Logger.logInfo("position", (new StringBuilder()).append(position).toString());
			Intent intent = new Intent();
			intent.putExtra("flag4", activity.refreshNeeded);
			// The position indexes preachList directly, so that list must hold the same rows, in
			// the same order, as the adapter.
			intent.putExtra("preach_id", ((JobSummary)activity.preachList.get(position)).getSalary());
			String address = ((JobSummary)activity.preachList.get(position)).getAddress();
			if(address != null && address.length() > 0)
				intent.putExtra("preach_address", address);
			else
				intent.putExtra("preach_address", "\u4E2D\u56FD");
			intent.setClass(activity, PreachlistInfoActivity.class);
			Logger.logInfo("PreachListActivity", "\u67E5\u770B\u4E00\u4E2A\u5177\u4F53\u7684\u5ba3\u8bb2\u4f1a****");
			activity.startActivityForResult(intent, 5);
		}
	}
}
