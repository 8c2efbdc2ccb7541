package com.cyrevan.homepage.activity;

import android.view.View;

final class SeeMapCenterListener implements View.OnClickListener {
	
	private SeeMapActivity activity;
	SeeMapCenterListener(SeeMapActivity target) {
		activity = target;
	}

	@Override
	public final void onClick(View v) {
		// Hides the position panel, then centers the map on the overlay at zoom 15, which is
		// closer than the zoom 12 used for "my location". With no overlay (the address was not
		// found) the map only zooms.
		activity.positionPanel.setVisibility(View.GONE);
        activity.mapView.getController().setZoom(15);
        if (activity.overlay != null)
            activity.mapView.getController().setCenter(activity.overlay.getCenter());
	}

}
