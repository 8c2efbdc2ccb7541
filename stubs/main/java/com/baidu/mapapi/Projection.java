package com.baidu.mapapi;

import android.graphics.Point;

/**
 * Stand-in for the map SDK's (v1.x) Projection: turns a GeoPoint into pixels of the MapView.
 */
public interface Projection {
	/** Fills and returns out, or a new Point when out is null. */
	Point toPixels(GeoPoint in, Point out);
}
