/*
 * Refresh button: resets paging to the first page, clears the loaded enterprises, shows the title
 * progress bar and starts a new NewJobListLoadThread.
 */
package com.cyrevan.homepage.activity;

import android.view.View;

final class NewJobListRefreshListener implements View.OnClickListener {
	
	private NewJobListActivity activity;
	NewJobListRefreshListener(NewJobListActivity target) {
		activity = target;
	}

	@Override
	public final void onClick(View view) {
		activity.requestRefresh();
		NewJobListActivity.resetPageIndex();
		// Clearing reachedEnd lets NewJobListScrollListener load later pages again.
		activity.reachedEnd = false;
		activity.scrollOffset = 0;
		if(activity.enterprises != null){
			activity.enterprises.clear();
		}
		activity.titleProgressVisible  = true;
		
		activity.refreshTask = new NewJobListLoadThread(activity);
		activity.progressBarTitle.setVisibility(View.VISIBLE);
		activity.refreshTask.start();
	}

}
