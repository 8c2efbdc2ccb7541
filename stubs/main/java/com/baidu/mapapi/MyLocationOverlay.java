package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for the map SDK's (v1.x) MyLocationOverlay: reports the device's last known location from
 * LocationManager (read on enableMyLocation) and draws it as a dot. The compass is only a flag.
 */
public class MyLocationOverlay extends Overlay {
	private final Context context;
	private Location location;
	private boolean myLocationEnabled;
	private boolean compassEnabled;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.context = context;
	}

	/** Takes the newest last known location of the enabled providers; returns whether there was one. */
	public boolean enableMyLocation() {
		myLocationEnabled = true;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null && (location == null || last.getTime() > location.getTime())) {
					location = last;
				}
			}
		} catch (SecurityException e) {
			// No location permission: keep what we had.
		}
		return location != null;
	}

	public void disableMyLocation() {
		myLocationEnabled = false;
	}

	public boolean enableCompass() {
		compassEnabled = true;
		return true;
	}

	public void disableCompass() {
		compassEnabled = false;
	}

	/** The last known location, or null when none is known. */
	public GeoPoint getMyLocation() {
		if (location == null) {
			return null;
		}
		return new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		GeoPoint point = getMyLocation();
		if (myLocationEnabled && point != null) {
			Point pixels = mapView.getProjection().toPixels(point, null);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.BLUE);
			canvas.drawCircle(pixels.x, pixels.y, 8, paint);
		}
	}
}
