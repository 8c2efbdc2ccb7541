package com.baidu.mapapi;

import android.app.Activity;

/**
 * Stand-in for the map SDK's (v1.x) MapActivity: a plain Activity that hosts a MapView.
 */
public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();

	/** Returns whether the manager was initialised with init(..). */
	public boolean initMapActivity(BMapManager manager) {
		return manager != null && manager.inited;
	}
}
