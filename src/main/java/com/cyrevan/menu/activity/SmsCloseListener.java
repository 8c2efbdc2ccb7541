/*
 * Closes the SMS share screen: a click on the attached back button finishes the SMS_Share activity
 * passed in at construction.
 */
package com.cyrevan.menu.activity;

import android.view.View;

final class SmsCloseListener implements
        View.OnClickListener {

    private SMS_Share activity;

    SmsCloseListener(SMS_Share activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        this.activity.finish();
    }
}
