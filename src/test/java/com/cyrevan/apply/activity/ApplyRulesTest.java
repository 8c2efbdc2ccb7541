/*
 * Unit test of ApplyActivity.parseJobList on a bare instance with no UI. It feeds three responses
 * in order: a one-job page, an error and an empty page. It checks each return code, the error
 * message and the last-page flag, and that pageJobs is left with the job from the first call.
 */
package com.cyrevan.apply.activity;

import static org.junit.Assert.assertEquals;

import com.cyrevan.AppTestBase;

import org.junit.Test;

public class ApplyRulesTest extends AppTestBase {

	@Test
	public void parseJobListEndsOnEmptyPage() {
		ApplyActivity activity = new ApplyActivity();
		// A page with jobs returns 0 and does not mark the last page.
		assertEquals(0, activity.parseJobList("{\"error_code\":\"0\",\"jobs\":[{\"job_id\":\"1\",\"job_title\":\"t\","
				+ "\"enterprise_name\":\"e\",\"apply_status\":\"已申请\",\"public_date\":\"2030-10-01\",\"job_type\":\"campus\"}]}"));
		assertEquals(false, activity.lastPageReached);
		// A non-zero error_code returns -1 with error_desc as the message, without ending paging.
		assertEquals(-1, activity.parseJobList("{\"error_code\":\"1\",\"error_desc\":\"请先登录\"}"));
		assertEquals("请先登录", activity.errorMessage);
		assertEquals(false, activity.lastPageReached);
		// An empty jobs array also returns -1, but this one marks the last page.
		assertEquals(-1, activity.parseJobList("{\"error_code\":\"0\",\"jobs\":[]}"));
		assertEquals(true, activity.lastPageReached);
		assertEquals("已到底页", activity.errorMessage);
		// Neither failing call cleared the job parsed first.
		assertEquals(1, activity.pageJobs.size());
	}
}
