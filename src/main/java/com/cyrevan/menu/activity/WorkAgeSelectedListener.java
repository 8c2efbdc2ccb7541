/*
 * Stores the registration screen's work-age spinner choice in RegisterActivity.workAge.
 */
package com.cyrevan.menu.activity;

import android.view.View;
import android.widget.AdapterView;

final class WorkAgeSelectedListener implements AdapterView.OnItemSelectedListener {
	
	private RegisterActivity activity;
	
	WorkAgeSelectedListener(RegisterActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView parent, View v, int position, long id) {		
		// With an ArrayAdapter the id equals the position, so the first entry gives "1" and the
		// third gives "3".
		activity.workAge=String.valueOf(id+1);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {	
		
	}
}
