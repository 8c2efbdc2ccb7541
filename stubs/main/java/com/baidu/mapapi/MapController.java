package com.baidu.mapapi;

/**
 * Stand-in for the map SDK's (v1.x) MapController: stores centre and zoom into its MapView.
 */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/** A null point (no location known) leaves the centre as it is. */
	public void setCenter(GeoPoint point) {
		if (point != null) {
			mapView.center = point;
			mapView.invalidate();
		}
	}

	public int setZoom(int zoomLevel) {
		mapView.zoom = zoomLevel;
		mapView.invalidate();
		return zoomLevel;
	}
}
