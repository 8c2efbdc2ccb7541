package com.cyrevan.homepage.activity;

import android.view.View;

final class HomeRefreshListener
  implements View.OnClickListener
{
  private HomeActivity activity;

  HomeRefreshListener(HomeActivity paramHomeActivity)
  {
    this.activity = paramHomeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
	// Both flags must be set before showWideLayout is called.
	this.activity.needsRebuild = true;
    this.activity.loaded = true;
    this.activity.showWideLayout();
  }
}
