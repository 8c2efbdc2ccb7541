package com.cyrevan.menu.activity;

import android.view.View;

final class CityCloseListener implements
        View.OnClickListener {

    private CityListActivity activity;

    CityCloseListener(CityListActivity activity2) {

        this.activity = activity2;
    }

    @Override
    public final void onClick(final View view) {

        this.activity.finish();
    }
}
