/*
 * Closes the registration screen: a click on the attached back button finishes the
 * RegisterActivity passed in at construction.
 */
package com.cyrevan.menu.activity;

import android.view.View;

final class RegisterFinishListener implements View.OnClickListener {
	
    private RegisterActivity activity;
    
    RegisterFinishListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            final View view) {
    	
        this.activity.finish();
    }
}
