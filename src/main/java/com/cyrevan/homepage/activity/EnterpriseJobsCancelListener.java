/*
 * Cancel button of the enterprise job list: returns RESULT_OK to the caller with flag3 and flag5
 * set to false, then finishes the activity.
 */
package com.cyrevan.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class EnterpriseJobsCancelListener implements View.OnClickListener {
	
	private enterpriseJobsListActivity activity;
	EnterpriseJobsCancelListener(enterpriseJobsListActivity target) {
		activity = target;
	}

	@Override
	public final void onClick(View view) {
		Intent intent=new Intent();
		intent.putExtra("flag3",false);
		intent.putExtra("flag5",false);
		activity.setResult(Activity.RESULT_OK,intent);
		activity.finish();
	}

}
