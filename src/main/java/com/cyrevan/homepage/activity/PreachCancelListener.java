/*
 * Cancel button of the preach detail screen: sets flag3 and flag4 to false on the activity's
 * intent, returns it with RESULT_OK and finishes.
 */
package com.cyrevan.homepage.activity;

import android.app.Activity;
import android.view.View;

final class PreachCancelListener implements View.OnClickListener {
	
	private PreachlistInfoActivity activity;
	PreachCancelListener(PreachlistInfoActivity target) {
		activity = target;
	}

	@Override
	public final void onClick(View v) {
		activity.intent.putExtra("flag3",false);
		activity.intent.putExtra("flag4",false);
		activity.setResult(Activity.RESULT_OK,activity.intent);
		activity.finish();
	}

}
