package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the map SDK's (v1.x) BMapManager. There is no map service: it only records its state.
 */
public class BMapManager {
	boolean inited;
	boolean started;

	public BMapManager(Context context) {
	}

	/** The listener (MKGeneralListener in the SDK) is not used. */
	public boolean init(String key, Object generalListener) {
		inited = true;
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public void destroy() {
		inited = false;
		started = false;
	}
}
