/*
 * Drives the region screen through Robolectric: open() starts DefaultActivity, clicks item 1 of
 * the home tab's menu and builds CityListActivity from the intent that tab started. Each test then
 * toggles list rows and checks the result in three places: the list's own text, the application's
 * area code, and the home screen once the host resumes. open() sets the shared fields host, home
 * and list that texts() and areaCode() read, so every test calls it first.
 */
package com.cyrevan.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.AppTestBase;
import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.core.DefaultActivity;
import com.cyrevan.menu.activity.CityListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RegionMenuTest extends AppTestBase {
	/**
	 * Set by open() and replaced on each call, so after a second open() they point at the newest
	 * screens.
	 */
	private ActivityController<DefaultActivity> host;
	private Activity home;
	private ListView list;

	/** The texts a view shows, a ticked box as "√". */
	private static String texts(View view) {
		// A CheckBox is also a TextView, so its label is dropped and only the mark remains; the
		// mark follows the row's name, e.g. a ticked 北京 row reads "北京 √ ".
		String text = view instanceof TextView ? ((TextView) view).getText() + " " : "";
		if (view instanceof CheckBox) {
			text = ((CheckBox) view).isChecked() ? "√ " : "";
		}
		// Only the group's own visibility is checked before recursing, so a hidden leaf child
		// inside a visible group still adds its text.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += view.getVisibility() == View.VISIBLE ? texts(((ViewGroup) view).getChildAt(i)) : "";
		}
		return text;
	}

	/** Opens the region screen from the home tab's menu and waits for its list. */
	private ActivityController<CityListActivity> open() throws Exception {
		host = Robolectric.buildActivity(DefaultActivity.class).setup();
		home = host.get().getLocalActivityManager().getCurrentActivity();
		shadowOf(home).clickMenuItem(1);
		ActivityController<CityListActivity> cities = Robolectric.buildActivity(CityListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		list = cities.get().findViewById(R.id.mainCityList);
		// The six region rows are awaited rather than read at once, since the list need not be
		// filled when setup() returns.
		waitFor(() -> list.getChildCount() == 6);
		return cities;
	}

	private String areaCode() {
		return ((CyreVanApplication) home.getApplication()).getAreaCode();
	}

	@Test
	public void chosenRegionsFilterHomeLists() throws Exception {
		ActivityController<CityListActivity> cities = open();
		// From the default ticks on rows 0 to 3, row 0 (北京) is unticked and row 4 (武汉) ticked.
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("北京 上海 √ 广州 √ 广东 √ 武汉 √ 成都 ", texts(list));
		cities.pause().stop().destroy();
		// Pausing and resuming the host is what the home screen's re-check of its lists relies on
		// in this test.
		host.pause().resume();
		View screen = home.getWindow().getDecorView();
		waitFor(() -> !texts(screen).contains("星辰"));
		assertTrue(texts(screen).contains("江城建设校园招聘宣讲会"));
		assertTrue(texts(screen).contains("江城建设工程有限公司"));
		assertFalse(texts(screen).contains("天府"));
	}

	@Test
	public void defaultRegionsAndJoinedAreaCode() throws Exception {
		// Pausing alone is enough for the area code to be written: the four default rows give
		// their codes joined by commas in row order.
		open().pause();
		assertEquals("北京 √ 上海 √ 广州 √ 广东 √ 武汉 成都 ", texts(list));
		assertEquals("110000,310000,440100,440000", areaCode());
		ActivityController<CityListActivity> cities = open();
		// Unticking all four default rows leaves no region, which the area code shows as an empty
		// string.
		for (int i = 0; i < 4; i++) {
			shadowOf(list).performItemClick(i);
		}
		cities.pause();
		assertEquals("", areaCode());
	}
}
