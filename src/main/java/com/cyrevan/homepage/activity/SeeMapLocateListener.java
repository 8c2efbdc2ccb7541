package com.cyrevan.homepage.activity;

import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.DeviceInfo;

final class SeeMapLocateListener implements View.OnClickListener {
	
	private SeeMapActivity activity;
	SeeMapLocateListener(SeeMapActivity target) {
		activity = target;
	}

	@Override
	public final void onClick(View v) {
		// Centering on the device location is skipped with a toast when no SIM is ready, so the
		// map never moves in that case; with no location overlay (the address was not found) the
		// map only zooms.
		if(DeviceInfo.isSimReady(activity)){
			activity.positionPanel.setVisibility(View.GONE);
	        activity.mapView.getController().setZoom(12);
	        if (activity.locationOverlay != null)
	            activity.mapView.getController().setCenter(activity.locationOverlay.getMyLocation());
		}else{
			Toast.makeText(activity, "请插入sim卡", Toast.LENGTH_LONG).show();
		} 
		
	}

}
