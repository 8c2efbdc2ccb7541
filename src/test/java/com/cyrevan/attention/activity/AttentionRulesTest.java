/*
 * Tests for AttentionActivity: its parser on a bare instance, and how AttentionInfoActivity labels
 * and enables the apply button. The parser returns 4 once a page comes back empty while total_num
 * is non-zero, 5 when total_num is zero, and 0 otherwise, error code included. It also normalizes
 * each job's status and date. The button cases mix the publish and apply statuses from the intent
 * with what the server knows, after job 1002 has been applied for.
 */
package com.cyrevan.attention.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.cyrevan.AppTestBase;
import com.cyrevan.Screens;
import com.cyrevan.R;
import com.cyrevan.request.ApiAction;


import org.junit.Test;
import org.robolectric.Robolectric;

public class AttentionRulesTest extends AppTestBase {

	@Test
	public void parseJobsTellsEndOfListAndEmpty() {
		AttentionActivity activity = new AttentionActivity();
		// Empty page with total_num 11 gives 4 and marks everything loaded.
		assertEquals(4, activity.parseJobs("{\"error_code\":\"0\",\"total_num\":\"11\",\"jobs\":[]}"));
		assertEquals(true, activity.allLoaded);
		// total_num 0 gives 5: the user follows nothing.
		assertEquals(5, activity.parseJobs("{\"error_code\":\"0\",\"total_num\":\"0\",\"jobs\":[]}"));
		assertEquals(0, activity.parseJobs("{\"error_code\":\"0\",\"total_num\":\"1\",\"jobs\":[{\"job_id\":\"1\","
				+ "\"job_title\":\"t\",\"enterprise_name\":\"e\",\"apply_status\":\"审核中\",\"public_date\":\"2030-10-01 09:30:00\","
				+ "\"job_type\":\"campus\"}]}"));
		// Even with error_code 1 this returns 0, and pageJobs stays at the one job from the call
		// before.
		assertEquals(0, activity.parseJobs("{\"error_code\":\"1\",\"total_num\":\"0\",\"jobs\":[]}"));
		assertEquals(1, activity.pageJobs.size());
		// "审核中" is read as "已申请", the missing publish status becomes "为获取到" and the date keeps
		// only its day part.
		assertEquals("已申请", activity.pageJobs.get(0).getApplyStatus());
		assertEquals("为获取到", activity.pageJobs.get(0).getPublishStatus());
		assertEquals("2030-10-01", activity.pageJobs.get(0).getPublicDate());
	}

	/**
	 * Opens the detail with the given extras and returns its apply button once the title has
	 * loaded.
	 */
	static Button applyButton(String jobId, String jobType, String publishStatus, String applyStatus) throws Exception {
		Intent intent = new Intent().putExtra("Job_id", jobId).putExtra("Job_type", jobType)
				.putExtra("publish_status", publishStatus).putExtra("apply_status", applyStatus);
		AttentionInfoActivity detail = Robolectric.buildActivity(AttentionInfoActivity.class, intent).setup().get();
		waitFor(() -> ((TextView) detail.findViewById(R.id.job_title)).getText().length() > 0);
		return (Button) detail.findViewById(R.id.apply);
	}

	static void assertButton(String text, boolean clickable, Button button) {
		assertEquals(text, button.getText().toString());
		assertEquals(clickable, button.isClickable());
	}

	@Test
	public void applyButtonFollowsApplyAndPublishStatus() throws Exception {
		login("test");
		Screens.send(ApiAction.applyCampus, 1002);
		// Published and not applied: the button reads "申请" and can be clicked.
		assertButton("申请", true, applyButton("1003", "campus", "发布", "未申请"));
		// the list said applied, the server says not: the handler's rule decides
		assertButton("已过期", false, applyButton("1004", "society", "过期", "已申请"));
		// Applied on the server wins over expiry, so "已申请" is shown and the button cannot be
		// clicked.
		assertButton("已申请", false, applyButton("1002", "campus", "过期", "已申请"));
		assertButton("已申请", false, applyButton("1002", "campus", "发布", "已申请"));
		// With an unrecognized publish status the button reads "已过期", even though the job was
		// applied for.
		assertButton("已过期", false, applyButton("1002", "campus", "为获取到", "已申请"));
	}
}
