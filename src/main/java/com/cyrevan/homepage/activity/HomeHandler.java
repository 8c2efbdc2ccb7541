/*
 * Main-thread dispatcher for the home screen's load stages. An arg1 of 1 starts the enterprise
 * list fetch; an arg2 of 3 starts writing the cache; an arg2 of 2 closes the progress dialog,
 * hides the home view and draws a layout; an arg2 of 4 shows a toast. HomeLoadThread sends arg1 1
 * after parsing the preach list, and arg2 2 when its request fails.
 */
package com.cyrevan.homepage.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.Logger;

/**
 * Dispatches home screen stages using arg1 and arg2; every stage except "no network" requires
 * networkAvailable.
 */
final class HomeHandler extends Handler
{
	private HomeActivity activity;

	HomeHandler(HomeActivity homeactivity)
	{
		super();
		activity = homeactivity;
	}

	public final void handleMessage(Message message)
	{
		// Both flags are cleared on every message, before any stage check, so even the no-network
		// message resets them.
		activity.loaded = false;
		HomeActivity.refreshRequested = false;
		// The non-short-circuit & gives the same result as && for booleans. Because arg1 is tested
		// first, a message with both arg1 1 and an arg2 stage only starts the enterprise fetch
		// when the network is available.
		if((message.arg1 == 1) & HomeActivity.networkAvailable)
		{
			Logger.logInfo("HomeActivity", "\u8FDE\u7F51\u83B7\u53D6\u6700\u65B0\u62DB\u8058\u4F01\u4E1A\u5217\u8868  \u6D88\u606F  \u83B7\u5F97\u4E86 ");
			(new HomeEnterpriseListThread(activity)).start();
		} else
		{
			if((message.arg2 == 3) & HomeActivity.networkAvailable)
			{
				Logger.logInfo("HomeActivity", "\u63A5\u6536\u5230\u7F13\u5B58\u6D88\u606F \uFF0C\u8FDB\u884C\u7F13\u5B58\u4E86*********************");
				(new CacheHomepageThread(activity)).start();
			} else
			{
				// arg2 == 4 reports no network and is shown whether or not networkAvailable is set.
				if(message.arg2 == 4)
				{
					Logger.logInfo("HomeActivity", "\u63A5\u6536\u5230\u7F13\u5B58\u6D88\u606F \uFF0C\u8FDB\u884C\u7F13\u5B58\u4E86*********************");
					Toast.makeText(activity, "\u6CA1\u6709\u53EF\u7528\u7684\u7F51\u7EDC", Toast.LENGTH_LONG).show();
					return;
				}
				if((message.arg2 == 2) & HomeActivity.networkAvailable)
				{
					// Either view may still be null at this point, so each is checked before use.
					if(activity.progressDialog != null)
						activity.progressDialog.dismiss();
					if(activity.homeView != null)
						activity.homeView.setVisibility(View.GONE);
					Logger.logInfo("HomeActivity", "drawLayout   \u6D88\u606F  \u83B7\u5F97\u4E86 ");
					// smallScreen chooses between the compact and wide layouts.
					if(HomeActivity.smallScreen)
						activity.showCompactLayout();
					else
						activity.showWideLayout();
				}
				return;
			}
		}
	}
}
