/*
 * Closes the city list screen: a click on the attached view finishes the CityListActivity passed
 * in at construction.
 */
package com.cyrevan.menu.activity;

import android.view.View;

final class CityCloseListener implements
        View.OnClickListener {

    private CityListActivity activity;

    CityCloseListener(CityListActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        this.activity.finish();
    }
}
