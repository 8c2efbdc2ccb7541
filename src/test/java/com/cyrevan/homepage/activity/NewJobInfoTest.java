/*
 * Exercises the job detail screen for a logged-in user. For a campus job it applies, follows and
 * builds the SMS share text, and for a society job it applies through a resume chooser dialog.
 * open builds NewJobInfoActivity from a job id and type and waits until the title has loaded.
 * Reopening a job checks that the applied and followed state comes back from the server. A final
 * case takes the server offline and waits for the progress dialog to close.
 */
package com.cyrevan.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.request.DeviceInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewJobInfoTest extends HomeTestBase {

	@Test
	public void jobAppliesFollowsAndShares() throws Exception {
		login("test");
		NewJobInfoActivity campus = open("1002", "campus");
		assertTrue(texts(campus).containsAll(List.of("软件测试实习生", "星辰科技有限公司", "薪酬待遇：面议")));
		campus.findViewById(R.id.apply).performClick();
		// The apply button's own text changes to the applied label once the server answers.
		waitFor(() -> "已申请".equals(((TextView) campus.findViewById(R.id.apply)).getText()));
		assertEquals("申请成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		campus.findViewById(R.id.add_ttention).performClick();
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		campus.findViewById(R.id.sms_share).performClick();
		String share = shadowOf(campus).getNextStartedActivity().getStringExtra("content");
		assertTrue(share.startsWith("职位：软件测试实习生\n企业：星辰科技有限公司"));
		// The share text ends with the job page URL, which is DeviceInfo.serverUrl followed by
		// job/ and the job id.
		assertTrue(share.endsWith("详情网址：" + DeviceInfo.serverUrl + "job/1002"));
		assertTrue(texts(open("1002", "campus")).containsAll(List.of("已申请", "已关注")));

		// a society job is applied with the resume chosen from the user's list
		NewJobInfoActivity society = open("1001", "society");
		society.findViewById(R.id.apply).performClick();
		waitFor(() -> "请选择您的简历".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("英文简历", shadowOf(chooser).getItems()[1]);
		// Item 1 is the second resume in the user's list; the positive button then sends the
		// application with it.
		shadowOf(chooser).clickOnItem(1);
		chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(texts(open("1001", "society")).contains("已申请"));

		// job details lost to the network close the progress dialog
		server.setOffline(true);
		// No Job_type extra is given here; only the closing of the dialog is checked.
		Robolectric.buildActivity(NewJobInfoActivity.class, new Intent().putExtra("Job_id", "1003")).setup();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	static NewJobInfoActivity open(String jobId, String jobType) throws Exception {
		NewJobInfoActivity info = Robolectric.buildActivity(NewJobInfoActivity.class,
				new Intent().putExtra("Job_id", jobId).putExtra("Job_type", jobType)).setup().get();
		// The title text filling in marks the end of the background load.
		waitFor(() -> info.jobTitleView.getText().length() > 0);
		return info;
	}
}
