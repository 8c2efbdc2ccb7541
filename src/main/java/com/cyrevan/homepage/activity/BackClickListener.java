/*
 * Handles the back button of the preach list screen: it sets RESULT_OK with a fresh result intent
 * whose "flag3" extra is false, then closes the activity.
 */
package com.cyrevan.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 返回按钮的监听
 */
final class BackClickListener implements View.OnClickListener
{
	private PreachListActivity activity;

	BackClickListener(PreachListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		this.activity.resultIntent = new Intent();
		this.activity.resultIntent.putExtra("flag3", false);
		this.activity.setResult(Activity.RESULT_OK, this.activity.resultIntent);
		this.activity.finish();
	}

}
