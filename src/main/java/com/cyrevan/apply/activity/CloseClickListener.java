/*
 * Finishes ApplyInfoActivity when the close view it is attached to is clicked.
 */
package com.cyrevan.apply.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener{
	private ApplyInfoActivity activity;

    CloseClickListener(ApplyInfoActivity activity){
    	this.activity=activity;
    }
	@Override
	public final void onClick(View v) {
		activity.finish();
	   
		
	}

}
