/*
 * Robolectric tests for the applied-jobs tab and its job detail screen, run against the server
 * that AppTestBase starts and resets before each test. Each test sets the shared session with
 * login, seeds applications by sending the requests the app itself builds, then builds the
 * activity and idles the main looper until list or detail text arrives. Together they cover the
 * logged-out prompt, listing with refresh and paging, offline failures, opening detail from a row,
 * following, SMS sharing and the exit prompt.
 */
package com.cyrevan;

import static com.cyrevan.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyrevan.apply.activity.ApplyActivity;
import com.cyrevan.apply.activity.ApplyInfoActivity;
import com.cyrevan.menu.activity.SMS_Share;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.DeviceInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ApplyTest extends AppTestBase {

	@Test
	public void loggedOutShowsLoginPrompt() throws Exception {
		assertLoginPrompt(Robolectric.buildActivity(ApplyActivity.class).setup().get());
	}

	@Test
	public void loggedInListsAppliedJobsAndRefreshes() throws Exception {
		login("test");
		// Two applications are seeded so the list has exactly two rows to wait for.
		send(ApiAction.applyCampus, 1002, 1003);
		ApplyActivity activity = Robolectric.buildActivity(ApplyActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.applyList);
		// Loading runs off the main thread, so the adapter can still be null right after setup.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("嵌入式软件工程师", text(row(list, 0), R.id.attention_item_man));
		assertEquals("已申请", text(row(list, 0), R.id.attention_item_state));
		// Applied on the server only; the list shows it after the refresh click below.
		send(ApiAction.applyCampus, 1005);
		activity.findViewById(R.id.refresh).performClick();
		waitFor(() -> list.getAdapter().getCount() == 3);
		// a page that fails to load ends its loading, and the next scroll loads again
		server.setOffline(true);
		for (int i = 0; i < 2; i++) {
			// Arguments are first visible 1, visible count 2, total 3, so the last of the three
			// rows is on screen, which is what starts a page load.
			shadowOf(list).getOnScrollListener().onScroll(list, 1, 2, 3);
			assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
			waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		}
		assertEquals("连接服务器失败", ShadowToast.getTextOfLatestToast());
		server.setOffline(false);
		// Row 0 carries job 1005, the last application sent, as the assertion on the Job_id extra
		// shows.
		list.performItemClick(row(list, 0), 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ApplyInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1005", started.getStringExtra("Job_id"));
		// Switching the session to another seeded user and refreshing must leave an empty list,
		// not the previous user's rows.
		login("baidutest");
		activity.findViewById(R.id.refresh).performClick();
		waitFor(() -> list.getCount() == 0);
		assertAsksToExit(activity);
	}

	/**
	 * Returns only once the job title text is non-empty, that is after the detail finished
	 * loading.
	 */
	static ApplyInfoActivity openDetail(String jobId) throws Exception {
		ApplyInfoActivity detail = Robolectric.buildActivity(ApplyInfoActivity.class,
				new Intent().putExtra("Job_id", jobId)).setup().get();
		waitFor(() -> text(detail, R.id.job_title).length() > 0);
		return detail;
	}

	@Test
	public void detailFollowsAndShares() throws Exception {
		login("test");
		send(ApiAction.applyCampus, 1002);
		ApplyInfoActivity detail = openDetail("1002");
		detail.findViewById(R.id.attention).performClick();
		waitFor(() -> "已关注".equals(text(detail, R.id.attention)));
		detail.findViewById(R.id.sms_share).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertEquals(SMS_Share.class.getName(), share.getComponent().getClassName());
		String content = share.getStringExtra("content");
		assertTrue(content, content.startsWith("职位：软件测试实习生\n企业：星辰科技有限公司\n")
				&& content.endsWith("\n详情网址：" + DeviceInfo.serverUrl + "job/1002"));
		// A fresh detail screen for the same job shows the follow state from the server, not state
		// kept by the earlier activity.
		assertEquals("已关注", text(openDetail("1002"), R.id.attention));
		server.setOffline(true);
		// Offline, the detail load must end with the connection toast and leave its dialog closed.
		Robolectric.buildActivity(ApplyInfoActivity.class, new Intent().putExtra("Job_id", "1003")).setup();
		waitFor(() -> "连接服务器失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
