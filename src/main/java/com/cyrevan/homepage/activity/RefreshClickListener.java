/*
 * Handles the preach list's refresh button: it sets refreshNeeded and calls refreshList to clear
 * the list and fetch page one again.
 */
package com.cyrevan.homepage.activity;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
	private PreachListActivity activity;

	RefreshClickListener(PreachListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// 设置刷新
		activity.refreshNeeded = true;
		activity.refreshList(true,true);
	}
}
