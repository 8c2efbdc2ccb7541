/*
 * Handles the home screen's refresh button: it sets needsRebuild and loaded to true, then switches
 * the activity to its wide layout.
 */
package com.cyrevan.homepage.activity;

import android.view.View;

final class HomeRefreshListener
  implements View.OnClickListener
{
  private HomeActivity activity;

  HomeRefreshListener(HomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
	this.activity.needsRebuild = true;
    this.activity.loaded = true;
    this.activity.showWideLayout();
  }
}
