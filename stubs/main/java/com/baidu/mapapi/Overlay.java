package com.baidu.mapapi;

import android.graphics.Canvas;

/**
 * Stand-in for the map SDK's (v1.x) Overlay: the common base of what MapView.getOverlays() holds.
 */
public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}
}
