package com.cyrevan.homepage.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.cyrevan.request.Logger;

final class NewJobListScrollListener implements AbsListView.OnScrollListener {
	
	private NewJobListActivity activity;
	NewJobListScrollListener(NewJobListActivity target) {
		activity = target;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// When offline, the whole list view is hidden, not just the spinner.
		if(!NewJobListActivity.networkAvailable){
			
			Toast.makeText(activity, "没有可用的网络", Toast.LENGTH_LONG).show();
			
			activity.progressBarTitle.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		}else{
			// Fires when the last row is visible. loadingPage acts as an in-flight guard, so only
			// one page load starts, and firstVisibleItem != 0 skips a list that fits on one
			// screen.
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
	             if(activity.loadingPage == false && firstVisibleItem !=0 && !activity.reachedEnd){
	            	 Logger.logInfo("NewJobListActivity","onScroll***********");
	            	 activity.loadingPage = true;
	                 activity.loadNextPage();
	                 activity.scrollOffset = totalItemCount;
	             }
	        }
		}
		
	}

}
