/*
 * Click handler on the map screen that recenters the map on the activity's address list by calling
 * centerOnAddress.
 */
package com.cyrevan.homepage.activity;

import android.view.View;

final class MapClickListener
    implements android.view.View.OnClickListener
{
    private BaiduMapActivity activity;

    MapClickListener(BaiduMapActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.centerOnAddress(activity.addresses);
    }
}
