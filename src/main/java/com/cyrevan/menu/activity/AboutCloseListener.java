/*
 * Closes the About screen: a click on the view it is attached to finishes the AboutActivity passed
 * in at construction.
 */
package com.cyrevan.menu.activity;

import android.view.View;

final class AboutCloseListener implements View.OnClickListener {

    private AboutActivity activity;

    AboutCloseListener(AboutActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        this.activity.finish();
    }
}
