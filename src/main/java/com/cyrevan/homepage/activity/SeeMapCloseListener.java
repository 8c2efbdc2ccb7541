/*
 * Close button of the map screen; it only finishes SeeMapActivity.
 */
package com.cyrevan.homepage.activity;

import android.view.View;

final class SeeMapCloseListener implements View.OnClickListener {
	
	private SeeMapActivity activity;
	SeeMapCloseListener(SeeMapActivity target) {
		activity = target;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
