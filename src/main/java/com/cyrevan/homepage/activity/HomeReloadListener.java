/*
 * Sets the home activity's loaded and needsRebuild flags, then switches it to the compact layout
 * instead of the wide one.
 */
package com.cyrevan.homepage.activity;

import android.view.View;

/**
 * 重新加载
 */
final class HomeReloadListener implements View.OnClickListener
{
	private HomeActivity activity;

	HomeReloadListener(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		this.activity.loaded = true;
		this.activity.needsRebuild = true;
		this.activity.showCompactLayout();
	}
}
