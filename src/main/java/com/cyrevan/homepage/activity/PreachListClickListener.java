/*
 * Opens the preach session list from the home screen with request code 1 when the network is
 * available, passing shouldReload as "flag3"; otherwise it shows a long toast that no network is
 * available.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.Logger;

final class PreachListClickListener implements View.OnClickListener
{
	private HomeActivity activity;

	PreachListClickListener(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		if (HomeActivity.networkAvailable)
		{
			Logger.logInfo("HomeActivity", "进入宣讲会列表的二级列表");
			Intent intent = new Intent();
			intent.putExtra("flag3", HomeActivity.shouldReload);
			intent.setClass(this.activity, PreachListActivity.class);
			activity.startActivityForResult(intent, 1);
		}
		else
		{
			Toast.makeText(this.activity, "没有可用的网络", Toast.LENGTH_LONG).show();
		}
	}
}
