/*
 * Robolectric tests for the recommended-jobs tab and its detail screen, against the server
 * AppTestBase resets before each test. Logged out, the tab shows a numbered popular list; logged
 * in, it shows recommended jobs with company, date, apply state and type icon. A row click passes
 * the job id and type to the detail screen, where the tests apply, follow and share a campus job,
 * apply for a society job through the resume picker, and check that reopened details keep the
 * applied and followed states.
 */
package com.cyrevan;

import static com.cyrevan.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyrevan.menu.activity.SMS_Share;
import com.cyrevan.recommend.activity.RecommendActivity;
import com.cyrevan.recommend.activity.RecommendInfoActivity;
import com.cyrevan.request.DeviceInfo;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RecommendTest extends AppTestBase {

	@Test
	public void loggedOutListsNumberedPopularJobsAndPagesOn() throws Exception {
		RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.recommendList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9);
		for (int i = 0; i < 9; i++) {
			// Popular rows are numbered from 1 in list order.
			assertEquals(String.valueOf(i + 1), text(row(list, i), R.id.populter_item_image));
		}
		assertEquals("美术设计实习生", text(row(list, 0), R.id.populter_item_text));
		// First 1 plus 8 visible equals the 9 rows, so the last row is visible and the next page
		// is requested; it is empty, hence the end-of-list toast.
		shadowOf(list).getOnScrollListener().onScroll(list, 1, 8, 9);
		waitFor(() -> "已到底页".equals(ShadowToast.getTextOfLatestToast()));
		server.setOffline(true);
		activity.findViewById(R.id.refresh).performClick();
		waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		// RecommendListHandler picks this text only when both item lists are empty, so a refresh
		// must clear the rows before its failing load.
		assertEquals("没有推荐职位的数据", ShadowToast.getTextOfLatestToast());
		assertAsksToExit(activity);
	}

	@Test
	public void loggedInListsRecommendedJobsAndRowOpensDetail() throws Exception {
		login("test");
		RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.recommendList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9);
		View row = row(list, 3);
		assertEquals("Java开发工程师", text(row, R.id.attention_item_man));
		assertEquals("星辰科技有限公司", text(row, R.id.attention_item_company_name));
		// The expected date is counted from the day the test runs, two days before it.
		assertEquals(LocalDate.now().minusDays(2).toString(), text(row, R.id.attention_item_date));
		assertEquals("未申请", text(row, R.id.attention_item_state));
		// Row 3 is a society job, going by the Job_type extra checked below, and its badge is
		// newjobicon.
		assertEquals(R.drawable.newjobicon, shadowOf(row.findViewById(R.id.school_or_society).getBackground()).getCreatedFromResId());
		list.performItemClick(row, 3, 3);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(RecommendInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1001", started.getStringExtra("Job_id"));
		// The detail needs the job type as well as the id, since campus and society applications
		// go through different steps.
		assertEquals("society", started.getStringExtra("Job_type"));
	}

	/**
	 * Returns only once the title text is non-empty, that is after the detail loaded.
	 */
	static RecommendInfoActivity openDetail(String jobId, String jobType) throws Exception {
		Intent intent = new Intent().putExtra("Job_id", jobId).putExtra("Job_type", jobType);
		RecommendInfoActivity detail = Robolectric.buildActivity(RecommendInfoActivity.class, intent).setup().get();
		waitFor(() -> text(detail, R.id.job_title).length() > 0);
		return detail;
	}

	@Test
	public void detailAppliesFollowsAndShares() throws Exception {
		login("test");
		RecommendInfoActivity campus = openDetail("1002", "campus");
		campus.findViewById(R.id.apply).performClick();
		waitFor(() -> "已申请".equals(text(campus, R.id.apply)));
		// A campus application reports its result in an alert dialog.
		assertEquals("申请成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		campus.findViewById(R.id.add_ttention).performClick();
		waitFor(() -> "已关注".equals(text(campus, R.id.add_ttention)));
		campus.findViewById(R.id.sms_share).performClick();
		Intent share = shadowOf(campus).getNextStartedActivity();
		assertEquals(SMS_Share.class.getName(), share.getComponent().getClassName());
		String content = share.getStringExtra("content");
		assertTrue(content, content.startsWith("职位：软件测试实习生\n") && content.endsWith("\n详情网址：" + DeviceInfo.serverUrl + "job/1002"));

		openDetail("1001", "society").findViewById(R.id.apply).performClick();
		// A society application first asks which resume to send; the result then comes as a toast.
		chooseSecondResume();
		waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));

		RecommendInfoActivity again = openDetail("1002", "campus");
		// A fresh detail reads both states back from the server.
		assertEquals("已申请", text(again, R.id.apply));
		assertEquals("已关注", text(again, R.id.add_ttention));
		assertEquals("已申请", text(openDetail("1001", "society"), R.id.apply));
	}
}
