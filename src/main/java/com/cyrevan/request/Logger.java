/*
 * Writes through android.util.Log only while enabled is true, which this class never sets, so
 * every call does nothing.
 */
package com.cyrevan.request;

import android.util.Log;

public final class Logger {

	private static boolean enabled = false;

	public static void logInfo(String tag, Object o) {
		if (enabled && null != o) {
			Log.i(tag, o.toString());
		}
	}

	public static void logError(String tag, String msg, Throwable tr) {
		if (enabled) {
			Log.e(tag, msg, tr);
		}
	}
}
