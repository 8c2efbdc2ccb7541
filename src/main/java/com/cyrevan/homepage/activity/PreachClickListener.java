/*
 * Home screen click handler for one preach entry, built with its id and address. With the network
 * flag set, it opens PreachlistInfoActivity for a result with request code 0, passing the id, the
 * address and the reload flag as "flag3". Otherwise it shows a long toast.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.Logger;

final class PreachClickListener implements android.view.View.OnClickListener
{
	private HomeActivity activity;
	private final String preachAddress;
	private final String preachId;

	PreachClickListener(HomeActivity activity, String preachId, String preachAddress)
	{
		super();
		this.activity = activity;
		this.preachId = preachId;
		this.preachAddress = preachAddress;
	}

	public final void onClick(View view)
	{
		if(HomeActivity.networkAvailable)
		{
			Logger.logInfo("HomeActivity", "\u8FDB\u5165\u5ba3\u8bb2\u4f1a\u7684\u8be6\u60c5");
			Intent intent = new Intent();
			intent.putExtra("preach_id", preachId);
			// A null or empty address is replaced by a fixed fallback string, so the detail screen
			// always gets a non-empty "preach_address".
			if(preachAddress != null && preachAddress.length() > 0)
				intent.putExtra("preach_address", preachAddress);
			else
				intent.putExtra("preach_address", "\u4E2D\u56FD");
			intent.putExtra("flag3", HomeActivity.shouldReload);
			intent.setClass(activity, PreachlistInfoActivity.class);
			activity.startActivityForResult(intent, 0);
		} else
		{
			Toast.makeText(activity, "\u6CA1\u6709\u53EF\u7528\u7684\u7F51\u7EDC", Toast.LENGTH_LONG).show();
		}
	}
}
