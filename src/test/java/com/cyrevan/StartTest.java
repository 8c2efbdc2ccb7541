/*
 * Tests for the app's start: the launcher activity and a HomeActivity left to load its own lists.
 * The first test builds DefaultActivity after a fresh start, checks that the home tab and its
 * preloaded lists are shown and that JobMessageService was started, then switches tabs and checks
 * icons and backgrounds. The second makes the application's preload fail by pointing one URL at an
 * unused port, then checks that HomeActivity still fills its lists when told to refresh.
 */
package com.cyrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyrevan.core.DefaultActivity;
import com.cyrevan.homepage.activity.HomeActivity;
import com.cyrevan.homepage.activity.HomeTestBase;
import com.cyrevan.message.service.JobMessageService;
import com.cyrevan.request.ApiUrls;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

	@Test
	public void launcherShowsHomeTabAndTabsSwitch() throws Exception {
		HomeTestBase.freshStart();
		DefaultActivity activity = Robolectric.buildActivity(DefaultActivity.class).setup().get();
		TabHost tabs = activity.getTabHost();
		assertTrue(activity.getLocalActivityManager().getCurrentActivity() instanceof HomeActivity);
		// These texts come from the lists preloaded at start, so they are present without waiting.
		assertTrue(HomeTestBase.texts(activity).containsAll(List.of("南粤物流管培生专场宣讲会", "江城建设校园招聘宣讲会",
				"星辰科技有限公司", "江城建设工程有限公司", "首页", "消息")));
		assertEquals(JobMessageService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		tabs.setCurrentTab(2);
		// Tab index 2 has tag "tid3"; the switch is waited for before the asserts.
		waitFor(() -> "tid3".equals(tabs.getCurrentTabTag()));
		assertEquals("tid3", activity.getLocalActivityManager().getCurrentId());
		assertEquals(R.drawable.icon_1_d, iconOf(tabs, 0));
		// The selected tab shows its _n icon and unselected tabs their _d icon.
		assertEquals(R.drawable.icon_3_n, iconOf(tabs, 2));
		assertEquals(R.drawable.home_btn_center, backgroundOf(tabs.getTabWidget().getChildAt(2)));
		assertEquals(R.drawable.home_btn_bg_s, backgroundOf(tabs.getTabWidget().getChildAt(0)));
	}

	@Test
	public void failedPreloadLeavesTheHomeScreenToLoadTheLists() throws Exception {
		// preachUrl is a private static field, so it is swapped by reflection.
		Field preachUrl = ApiUrls.class.getDeclaredField("preachUrl");
		preachUrl.setAccessible(true);
		Object url = preachUrl.get(null);
		// Port 1 on the local host is not served, so the preload request fails.
		preachUrl.set(null, "http://127.0.0.1:1/PreachAction.do");
		try {
			HomeTestBase.freshStart();
		} finally {
			// Restored in finally so later tests use the real address even if freshStart throws.
			preachUrl.set(null, url);
		}
		// Set before the activity is built so the home screen loads the lists itself.
		HomeActivity.refreshRequested = true;
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> HomeTestBase.texts(home).contains("江城建设工程有限公司"));
	}

	static int iconOf(TabHost tabs, int index) {
		return backgroundOf(tabs.getTabWidget().getChildAt(index).findViewById(android.R.id.icon));
	}

	static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
