/*
 * Toggles a city's checked state when its row is tapped, redraws the list and raises
 * HomeActivity.refreshRequested.
 */
package com.cyrevan.menu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.cyrevan.homepage.activity.HomeActivity;
import com.cyrevan.homepage.model.NameValuePair;

final class CityItemClickListener implements AdapterView.OnItemClickListener {

    private CityListActivity activity;

    CityItemClickListener(CityListActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent,
            final View view, final int position, final long id) {

        // The row position indexes the static CityListActivity.cities list directly, so the
        // adapter's rows must be in the same order as that list.
        NameValuePair city = (NameValuePair) CityListActivity.cities.get(position);
        city.checked = !city.checked;
        ((BaseAdapter) this.activity.cityList.getAdapter()).notifyDataSetChanged();
        // Set on every tap, including a tap that undoes an earlier one.
        HomeActivity.refreshRequested = true;
    }
}
