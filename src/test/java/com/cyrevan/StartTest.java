package com.cyrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;
import android.widget.TextView;

import com.cyrevan.core.DefaultActivity;
import com.cyrevan.homepage.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

	@Test
	public void launcherShowsHomeTabAndTabsSwitch() throws Exception {
		DefaultActivity activity = Robolectric.buildActivity(DefaultActivity.class).setup().get();
		TabHost tabs = activity.getTabHost();
		assertTrue(activity.getLocalActivityManager().getCurrentActivity() instanceof HomeActivity);
		assertEquals("消息", ((TextView) tabs.getTabWidget().getChildAt(4).findViewById(android.R.id.title)).getText());
		tabs.setCurrentTab(2);
		waitFor(() -> "tid3".equals(tabs.getCurrentTabTag()));
		assertEquals("tid3", activity.getLocalActivityManager().getCurrentId());
	}
}
