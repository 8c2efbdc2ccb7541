/*
 * Cancel button of the new job list: returns RESULT_OK to the caller with flag3 set to false, then
 * finishes the activity.
 */
package com.cyrevan.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class NewJobListCancelListener implements View.OnClickListener {
	
	private NewJobListActivity activity;
	NewJobListCancelListener(NewJobListActivity target) {
		activity = target;
	}

	@Override
	public final void onClick(View view) {
		Intent intent=new Intent();
		intent.putExtra("flag3",false);
		activity.setResult(Activity.RESULT_OK,intent);
		activity.finish();
	}

}
