/*
 * Checks that JobMessageService sets the message tab icon from the server's messages for the
 * session user. DefaultActivity is built first so its static messageIcon view exists; the test
 * then sets messageIconActive and waits for the service to change it, once for a user whose
 * messages turn the icon to icon_5_n and once for one whose messages return it to icon_5_d.
 */
package com.cyrevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.cyrevan.core.DefaultActivity;
import com.cyrevan.message.service.JobMessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class JobMessageServiceTest extends AppTestBase {

	@Test
	public void messageIconMarksUnreadMessages() throws Exception {
		Robolectric.buildActivity(DefaultActivity.class).setup();
		// Starting from icon_5_d means the wait below can only pass once the service has changed
		// the value.
		DefaultActivity.messageIconActive = R.drawable.icon_5_d;
		login("test");
		ServiceController<JobMessageService> service = Robolectric.buildService(JobMessageService.class).create();
		waitFor(() -> DefaultActivity.messageIconActive == R.drawable.icon_5_n);
		// Both the static field and the drawable actually on the view are checked, so updating
		// only one of them fails.
		assertEquals(R.drawable.icon_5_n, shadowOf(DefaultActivity.messageIcon.getBackground()).getCreatedFromResId());
		// Each service is destroyed before the next is created, so only one of them writes the
		// shared icon.
		service.destroy();

		login("zhangsan");
		service = Robolectric.buildService(JobMessageService.class).create();
		waitFor(() -> DefaultActivity.messageIconActive == R.drawable.icon_5_d);
		assertEquals(R.drawable.icon_5_d, shadowOf(DefaultActivity.messageIcon.getBackground()).getCreatedFromResId());
		service.destroy();
	}
}
