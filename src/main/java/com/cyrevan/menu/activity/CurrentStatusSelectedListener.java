/*
 * Maps the registration screen's current-status spinner to RegisterActivity.workType and shows the
 * work-age row only for one status.
 */
package com.cyrevan.menu.activity;

import android.view.View;
import android.widget.AdapterView;

final class CurrentStatusSelectedListener implements AdapterView.OnItemSelectedListener {
	
	private RegisterActivity activity;
	
	CurrentStatusSelectedListener(RegisterActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView parent, View v, int position, long id) {		
		// For an ArrayAdapter the id equals the position, so position 0 gives "-2" and position 2
		// gives "0", which also reveals the work-age row; any other choice hides it and resets
		// workAge to "0".
		activity.workType=String.valueOf(id-2);
		if(id==2){
			activity.workAgeLayout.setVisibility(View.VISIBLE);
		}
		else{
			activity.workAgeLayout.setVisibility(View.GONE);
			activity.workAge=String.valueOf(0);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {	
		
	}
}
