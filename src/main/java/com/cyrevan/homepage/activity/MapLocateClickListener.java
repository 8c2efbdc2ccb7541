/*
 * Locate button on the map screen. With a ready SIM it sets zoom 15 and, when a location overlay
 * exists and the address list is not empty, centers on the overlay's own location. Without a SIM
 * it only shows a long toast.
 */
package com.cyrevan.homepage.activity;

import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.DeviceInfo;

final class MapLocateClickListener
    implements android.view.View.OnClickListener
{
    private BaiduMapActivity activity;

    MapLocateClickListener(BaiduMapActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        if(DeviceInfo.isSimReady(activity))
        {
            BaiduMapActivity.mapView.getController().setZoom(15);
            // When this check fails, the map stays at its current center, but the zoom above has
            // already been applied.
            if(activity.locationOverlay != null && activity.addresses != null && !activity.addresses.isEmpty())
                BaiduMapActivity.mapView.getController().setCenter(activity.locationOverlay.getMyLocation());
        } else
        {
            Toast.makeText(activity, "\u8BF7\u63D2\u5165sim\u5361", Toast.LENGTH_LONG).show();
        }
    }
}
