/*
 * Loads the next page of preach sessions when the list is scrolled to its last row. When the
 * network is down it shows a toast and hides the list and the title progress bar.
 */
package com.cyrevan.homepage.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.cyrevan.request.Logger;

final class PreachScrollListener implements AbsListView.OnScrollListener
{
	private PreachListActivity activity;
	PreachScrollListener(PreachListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		boolean needsLoad;
		if (PreachListActivity.networkAvailable)
		{
			// 滚动到列表底部时加载下一页
			needsLoad = firstVisibleItem + visibleItemCount == totalItemCount
					&& !activity.loading
					&& firstVisibleItem != 0
					&& !activity.noMoreData;
			// The firstVisibleItem check skips a list still at its top; for example, 5 rows with 5
			// visible gives 0 + 5 == 5 without any scrolling. The loading and noMoreData checks
			// block repeated requests and requests past the end.
			if (needsLoad)
			{
				Logger.logInfo("PreachListActivity", "onScroll*****");
				activity.initialLoad = false;
				activity.needsReload = true;
				// Set before the loader starts, so scroll events during the fetch cannot start a
				// second loader.
				activity.loading = true;
				activity.loadNextPage();
				activity.totalItemCount = totalItemCount;
			}
		}else{
			Toast.makeText(this.activity, "没有可用的网络", Toast.LENGTH_LONG).show();
			view.setVisibility(View.GONE);
			this.activity.progressBarTitle.setVisibility(View.GONE);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		
	}
	
}
