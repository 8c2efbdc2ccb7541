/*
 * Robolectric tests for the followed-jobs tab and its detail screen, run against the server
 * AppTestBase resets before each test. Jobs are followed by sending the app's own requests, then
 * the list is driven by calling its scroll listener directly and read back through fresh row
 * views. The paging test checks pages of ten, numbering across pages, the end-of-list toast,
 * refresh back to one page, offline retries and opening a row. The detail test applies for a
 * campus job and a society job, cancels a follow and checks that the list reloads on return.
 */
package com.cyrevan;

import static com.cyrevan.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyrevan.attention.activity.AttentionActivity;
import com.cyrevan.attention.activity.AttentionInfoActivity;
import com.cyrevan.request.ApiAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AttentionTest extends AppTestBase {

	@Test
	public void loggedOutShowsLoginPrompt() throws Exception {
		assertLoginPrompt(Robolectric.buildActivity(AttentionActivity.class).setup().get());
	}

	@Test
	public void loggedInListsFollowedJobsByTenAndRowOpensDetail() throws Exception {
		login("test");
		// Eleven follows make one full page of ten plus a second page holding a single job.
		send(ApiAction.favorjob, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011);
		AttentionActivity activity = Robolectric.buildActivity(AttentionActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.attentionList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		// First 1 plus 9 visible equals the total of 10, so the last row is visible and the second
		// page is requested.
		shadowOf(list).getOnScrollListener().onScroll(list, 1, 9, 10);
		waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		assertEquals(11, list.getAdapter().getCount());
		// Numbering continues across pages: the eleventh row, index 10, shows "11.".
		assertEquals("11.", text(row(list, 10), R.id.now_number));
		assertEquals("Java开发工程师", text(row(list, 10), R.id.attention_item_man));
		// With all 11 rows shown, one more scroll finds nothing left and produces the end-of-list
		// toast.
		shadowOf(list).getOnScrollListener().onScroll(list, 1, 10, 11);
		waitFor(() -> "已到底页".equals(ShadowToast.getTextOfLatestToast()));
		activity.findViewById(R.id.refresh).performClick();
		waitFor(() -> activity.findViewById(R.id.progressBartitle).getVisibility() == View.GONE);
		// Refresh starts over from the first page, so the count drops from 11 back to 10.
		assertEquals(10, list.getAdapter().getCount());
		list.performItemClick(row(list, 0), 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AttentionInfoActivity.class.getName(), started.getComponent().getClassName());
		// Row 0 is job 1011, the last one followed.
		assertEquals("1011", started.getStringExtra("Job_id"));
		// a page that fails to load ends its loading, and the next scroll loads again
		server.setOffline(true);
		for (int i = 0; i < 2; i++) {
			shadowOf(list).getOnScrollListener().onScroll(list, 1, 9, 10);
			assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
			waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		}
		// online again, the failed page is the one loaded
		server.setOffline(false);
		// Count 10 to 11 shows the retried page is the second page again, not one past it.
		shadowOf(list).getOnScrollListener().onScroll(list, 1, 9, 10);
		waitFor(() -> list.getAdapter().getCount() == 11);
		assertAsksToExit(activity);
	}

	@Test
	public void detailAppliesAndCancelsFollow() throws Exception {
		login("test");
		send(ApiAction.favorjob, 1002);
		// The controller is kept so the tab can be paused while the detail is open and resumed
		// afterwards.
		ActivityController<AttentionActivity> tab = Robolectric.buildActivity(AttentionActivity.class).setup();
		ListView list = (ListView) tab.get().findViewById(R.id.attentionList);
		waitFor(() -> list.getChildCount() == 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent open = shadowOf(tab.get()).getNextStartedActivity();
		tab.pause();
		// The detail is built from the very intent the row click started.
		AttentionInfoActivity campus = Robolectric.buildActivity(AttentionInfoActivity.class, open).setup().get();
		waitFor(() -> text(campus, R.id.job_title).length() > 0);
		campus.findViewById(R.id.apply).performClick();
		waitFor(() -> "已申请".equals(text(campus, R.id.apply)));
		// A campus application reports success in an alert dialog; the society application below
		// reports it in a toast after a resume is picked.
		assertEquals("申请成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		campus.findViewById(R.id.cancle_attention).performClick();
		// Cancelling a follow asks for confirmation first.
		confirm();
		waitFor(() -> "已取消".equals(text(campus, R.id.cancle_attention)));
		// back on the list: it reloads and the job is gone
		shadowOf(tab.get()).receiveResult(open, Activity.RESULT_CANCELED, null);
		// Resuming the tab reloads its list, which now has no rows and shows the empty-list toast.
		tab.resume();
		waitFor(() -> "没有已关注职位的数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list.getChildCount());

		// These extras stand for what a list row would pass: job type society, publish status
		// "发布", not yet applied.
		Intent intent = new Intent().putExtra("Job_id", "1001").putExtra("Job_type", "society")
				.putExtra("publish_status", "发布").putExtra("apply_status", "未申请");
		AttentionInfoActivity society = Robolectric.buildActivity(AttentionInfoActivity.class, intent).setup().get();
		waitFor(() -> text(society, R.id.job_title).length() > 0);
		society.findViewById(R.id.apply).performClick();
		chooseSecondResume();
		waitFor(() -> "已申请".equals(text(society, R.id.apply)));
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		server.setOffline(true);
		// Offline, the load must end with the connection toast and leave its dialog closed.
		Robolectric.buildActivity(AttentionInfoActivity.class, intent).setup();
		waitFor(() -> "连接服务器失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
