/*
 * Opens the detail screen of one preach session with request code 0 when the network is available.
 * It sends the session's id, its address and shouldReload as "flag3". Without a network it only
 * shows a long toast.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.Logger;

final class PreachInfoClickListener implements View.OnClickListener
{
	private final String preachId;
	private final String preachAddress;
	private HomeActivity activity;

	PreachInfoClickListener(HomeActivity activity, String preachId, String preachAddress)
	{
		this.activity = activity;
		this.preachId = preachId;
		this.preachAddress = preachAddress;
	}

	@Override
	public final void onClick(View view)
	{
		if (HomeActivity.networkAvailable)
		{
			Logger.logInfo("HomeActivity", "进入宣讲会的详情");
			Intent intent = new Intent();
			intent.putExtra("preach_id", preachId);
			// A null or empty address is replaced with the fixed text "中国", so the detail screen
			// started from here always receives a non-empty preach_address.
			if((preachAddress!=null)&&(preachAddress.length()>0))
			{
				intent.putExtra("preach_address", preachAddress);
			}
			else
	        {
	          	intent.putExtra("preach_address", "中国");
	       	}
			intent.putExtra("flag3", HomeActivity.shouldReload);
			intent.setClass(this.activity, PreachlistInfoActivity.class);
			activity.startActivityForResult(intent, 0);
		}
		else
		{
			Toast.makeText(this.activity, "没有可用的网络", Toast.LENGTH_LONG).show();
		}
	}
}
