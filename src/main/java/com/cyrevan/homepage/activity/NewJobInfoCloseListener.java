/*
 * Close button of the job detail screen; it finishes NewJobInfoActivity without setting a result.
 */
package com.cyrevan.homepage.activity;

import android.view.View;

final class NewJobInfoCloseListener implements View.OnClickListener {
	
	private NewJobInfoActivity activity;
	NewJobInfoCloseListener(NewJobInfoActivity target) {
		activity = target;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
