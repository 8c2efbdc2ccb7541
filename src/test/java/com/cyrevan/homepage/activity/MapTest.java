/*
 * Tests the two map screens, BaiduMapActivity and SeeMapActivity, which geocode the place name
 * from the intent and centre a MapView on it. The Geocoder is replaced through a Robolectric
 * shadow that answers only from the PLACES table, or throws when offline. The @Before method also
 * marks the SIM as ready and sets a last known GPS fix, so the device position is known. Centring
 * is checked by projecting the expected GeoPoint to pixels and comparing the result with the
 * view's centre, and touches are sent near that centre.
 */
package com.cyrevan.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.cyrevan.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Registers the geocoder shadow for every test in this class.
 */
@Config(shadows = MapTest.DeviceGeocoder.class)
public class MapTest extends HomeTestBase {
	static final String PLACE = "中山大学南校区怀士堂二楼多功能报告厅";

	/** Stand-in for the device's geocoding service: knows the places the test names. */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		static final Map<String, Address> PLACES = new HashMap<String, Address>();
		/**
		 * When true, lookups throw IOException the way a failed service lookup does.
		 */
		static boolean offline;

		@Implementation
		protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
			if (offline) {
				throw new IOException("Service not Available");
			}
			// An unknown name yields an empty list, never null.
			return PLACES.containsKey(name) ? List.of(PLACES.get(name)) : List.<Address>of();
		}
	}

	@Before
	public void device() {
		Address address = new Address(Locale.CHINA);
		address.setLatitude(23.096);
		address.setLongitude(113.298);
		// GeoPoint takes microdegrees, so 23.096 and 113.298 become GeoPoint(23096000, 113298000)
		// in the assertions.
		DeviceGeocoder.PLACES.put(PLACE, address);
		DeviceGeocoder.offline = false;
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimState(TelephonyManager.SIM_STATE_READY);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(23.13);
		here.setLongitude(113.26);
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The GPS fix at 23.13, 113.26 is what my_position should centre on, which is
		// GeoPoint(23130000, 113260000).
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	@Test
	public void talkMapCentresOnTheAddressWithItsMarker() {
		BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class,
				new Intent().putExtra("name", PLACE)).setup().get();
		// mapView is read from a static field, so it belongs to the most recently created
		// BaiduMapActivity.
		MapView view = BaiduMapActivity.mapView;
		assertCentredOn(view, new GeoPoint(23096000, 113298000));
		// A touch release at the centre reaches the place's marker, which answers with a toast of
		// the place name.
		tap(view, MotionEvent.ACTION_UP);
		assertEquals(PLACE, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void placeMapShowsPositionButtonsOnTouch() throws Exception {
		ActivityController<SeeMapActivity> screen = Robolectric.buildActivity(SeeMapActivity.class,
				new Intent().putExtra("name", PLACE)).setup();
		SeeMapActivity map = screen.get();
		View buttons = map.findViewById(R.id.position);
		// The position buttons start hidden, and a touch down on the map reveals them.
		assertEquals(View.GONE, buttons.getVisibility());
		tap(map.mapView, MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, buttons.getVisibility());
		map.findViewById(R.id.my_position).performClick();
		assertCentredOn(map.mapView, new GeoPoint(23130000, 113260000));
		tap(map.mapView, MotionEvent.ACTION_DOWN);
		map.findViewById(R.id.preach_position).performClick();
		assertCentredOn(map.mapView, new GeoPoint(23096000, 113298000));
		// location and compass stop while the screen is away and start again on return
		screen.pause();
		// The overlay's flags are private, so on() reads them by reflection.
		assertFalse(on(map.locationOverlay, "myLocationEnabled") || on(map.locationOverlay, "compassEnabled"));
		screen.resume();
		assertTrue(on(map.locationOverlay, "myLocationEnabled") && on(map.locationOverlay, "compassEnabled"));
	}

	@Test
	public void mapsWithoutTheAddressKeepTheirButtons() {
		SeeMapActivity place = Robolectric.buildActivity(SeeMapActivity.class,
				new Intent().putExtra("name", "无名之地")).setup().get();
		place.findViewById(R.id.preach_position).performClick();
		place.findViewById(R.id.my_position).performClick();
		// With no geocoded address both buttons can be pressed without a crash, and the panel
		// stays hidden because no touch was sent.
		assertEquals(View.GONE, place.findViewById(R.id.position).getVisibility());
		// From here the geocoder throws, and the talk map must still wire both buttons.
		DeviceGeocoder.offline = true;
		BaiduMapActivity talk = Robolectric.buildActivity(BaiduMapActivity.class,
				new Intent().putExtra("name", PLACE)).setup().get();
		assertTrue(talk.findViewById(R.id.preach_position).hasOnClickListeners());
		assertTrue(talk.findViewById(R.id.my_position).hasOnClickListeners());
	}

	static boolean on(MyLocationOverlay overlay, String flag) throws Exception {
		Field field = MyLocationOverlay.class.getDeclaredField(flag);
		field.setAccessible(true);
		return field.getBoolean(overlay);
	}

	static void tap(MapView view, int action) {
		long now = SystemClock.uptimeMillis();
		// The touch is one pixel above the view's centre; for a 480 by 800 view that is (240,
		// 399).
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2, view.getHeight() / 2 - 1, 0));
	}

	static void assertCentredOn(MapView view, GeoPoint point) {
		// Equality to the centre point means the map is centred on that point, to the pixel.
		assertEquals(new Point(view.getWidth() / 2, view.getHeight() / 2), view.getProjection().toPixels(point, null));
	}
}
