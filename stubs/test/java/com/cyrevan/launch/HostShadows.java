/*
 * Part of the Android host stand-in (Robolectric plays the device). Robolectric's own shadows of
 * TabActivity, TabHost and TabSpec only record the tabs; these let the framework's real tab classes
 * run, so the tab content activities are started by LocalActivityManager as on a device. The SDK
 * sandbox check that the real launch path makes is answered "not a sandbox activity".
 * robolectric.properties lists them.
 */
package com.cyrevan.launch;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

public final class HostShadows {

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
