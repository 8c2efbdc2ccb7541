/*
 * Drives the enterprise list screen end to end: it starts from a freshly preloaded home screen,
 * follows the second "更多..." link into NewJobListActivity, and waits on the list adapter as pages
 * arrive from the test server. The single test then checks the end-of-list toast, a refresh that
 * empties and refills the rows, a page lost while the server is offline, row recycling in the
 * adapter, opening an enterprise's jobs and one job's detail, and the paging state kept after
 * coming back. Loads finish off the main thread, so each is followed by waitFor rather than an
 * immediate assertion.
 */
package com.cyrevan.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyrevan.R;
import com.cyrevan.homepage.model.EnterpriseInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EnterpriseListTest extends HomeTestBase {

	@Test
	public void enterpriseListPagesRefreshesAndOpensJobs() throws Exception {
		freshStart();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Index 1 picks the second visible "更多..." text; PreachListTest clicks index 0 to reach
		// the talk list.
		click(home, "更多...", 1);
		ActivityController<NewJobListActivity> listScreen = Robolectric.buildActivity(NewJobListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		NewJobListActivity list = listScreen.get();
		ListView rows = list.findViewById(R.id.newjoblistview);
		// Right after setup the adapter can still be null, so it is checked before counting the
		// six rows of the first page.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 6);
		assertTrue(texts(list).containsAll(List.of("1.", "星辰科技有限公司", "5.", "江城建设工程有限公司")));
		// scrolled to the end: the next 30 from 31 on are none
		rows.setSelection(5);
		waitFor(() -> "已到底页".equals(ShadowToast.getTextOfLatestToast()));
		// The count staying at 6 shows that the empty follow-up page appended nothing.
		assertEquals(6, rows.getAdapter().getCount());
		list.findViewById(R.id.refresh).performClick();
		// Refresh clears the rows before it sends the request, so the count is already 0 right
		// after the click.
		assertEquals(0, rows.getAdapter().getCount());
		waitFor(() -> rows.getAdapter().getCount() == 6);
		// a page lost to the network shows the error, and the next scroll loads again
		server.setOffline(true);
		rows.setSelection(5);
		waitFor(() -> "错误".equals(ShadowToast.getTextOfLatestToast()));
		// The failed page must also hide the title progress bar, or the spinner would stay up.
		assertEquals(View.GONE, list.progressBarTitle.getVisibility());
		server.setOffline(false);
		rows.setSelection(5);
		waitFor(() -> "已到底页".equals(ShadowToast.getTextOfLatestToast()));
		// a recycled row takes the icon of its own first job; an enterprise without jobs is shown
		View row = list.enterpriseAdapter.getView(1, null, rows);
		list.enterpriseAdapter.getView(0, row, rows);
		assertEquals(R.drawable.newjobicon, shadowOf(((ImageView) row.getTag(R.id.attention_icon1)).getBackground()).getCreatedFromResId());
		// An empty EnterpriseInfo is appended at index 6 just long enough to render it, then
		// removed so the list holds the six loaded rows again.
		list.enterprises.add(new EnterpriseInfo());
		list.enterpriseAdapter.getView(6, row, rows);
		list.enterprises.remove(6);

		rows.performItemClick(rows.getChildAt(0), 0, 0);
		enterpriseJobsListActivity jobs = Robolectric.buildActivity(enterpriseJobsListActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		ListView jobRows = jobs.findViewById(R.id.jobpositionlistview);
		waitFor(() -> jobRows.getAdapter() != null && jobRows.getAdapter().getCount() == 2);
		assertTrue(texts(jobs).containsAll(List.of("星辰科技有限公司", "Java开发工程师", "软件测试实习生")));
		jobRows.performItemClick(jobRows.getChildAt(0), 0, 0);
		Intent job = shadowOf(jobs).getNextStartedActivity();
		assertEquals(NewJobInfoActivity.class.getName(), job.getComponent().getClassName());
		assertEquals("1001", job.getStringExtra("Job_id"));
		assertEquals("society", job.getStringExtra("Job_type"));
		// back from the jobs, the list keeps its rows and its paging
		jobs.findViewById(R.id.back).performClick();
		// Robolectric does not route the jobs screen's result back to the list, so the result
		// intent is handed to onActivityResult directly before a pause and resume.
		list.onActivityResult(6, Activity.RESULT_OK, shadowOf(jobs).getResultIntent());
		listScreen.pause().resume();
		// reachedEnd still being true means that coming back did not reset paging to the first
		// page.
		assertTrue(list.reachedEnd);
		// an enterprise's jobs lost to the network close the progress dialog
		server.setOffline(true);
		Robolectric.buildActivity(enterpriseJobsListActivity.class,
				new Intent().putExtra("enterprise_id", "301").putExtra("enterprise_name", "星辰")).setup();
		// The progress dialog is the latest dialog shown, so its closing shows that the failure
		// path dismisses it.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
