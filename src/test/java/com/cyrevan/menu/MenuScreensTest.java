/*
 * Covers the remaining options menu screens, which are feedback, help, about and exit, reaching
 * each through LoginMenuTest.menu with the item's index. Feedback needs a login and is checked for
 * an empty text, a sent message and an offline failure. Help is checked for toggling each answer.
 * Exit is checked for both dialog buttons, and on confirm for the finished activity, the stopped
 * JobMessageService and the killed process.
 */
package com.cyrevan.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.AppTestBase;
import com.cyrevan.R;
import com.cyrevan.core.DefaultActivity;
import com.cyrevan.menu.activity.AboutActivity;
import com.cyrevan.menu.activity.FeedBackActivity;
import com.cyrevan.menu.activity.HelpWebViewActivity;
import com.cyrevan.message.service.JobMessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class MenuScreensTest extends AppTestBase {

	@Test
	public void feedbackRefusesEmptyTextAndSends() throws Exception {
		login("test");
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, LoginMenuTest.menu(3)).setup()
				.get();
		feedback.findViewById(R.id.submit).performClick();
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feedback)).setText("希望增加按行业筛选");
		((EditText) feedback.findViewById(R.id.contactway)).setText("test@example.com");
		// A contact way is filled here but left empty in the offline case below, which still gets
		// as far as the request.
		feedback.findViewById(R.id.submit).performClick();
		waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(feedback.isFinishing());

		// a lost connection closes the progress dialog and says so
		feedback = Robolectric.buildActivity(FeedBackActivity.class, LoginMenuTest.menu(3)).setup().get();
		((EditText) feedback.findViewById(R.id.feedback)).setText("希望增加按行业筛选");
		server.setOffline(true);
		feedback.findViewById(R.id.submit).performClick();
		waitFor(() -> "连接超时...".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void helpExpandsAndFoldsEachAnswer() {
		HelpWebViewActivity help = Robolectric.buildActivity(HelpWebViewActivity.class, LoginMenuTest.menu(7))
				.setup().get();
		ListView list = help.findViewById(R.id.help_list);
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is clicked twice: the first click shows its answer and the second hides it.
			for (boolean open : new boolean[] { true, false }) {
				shadowOf(list).performItemClick(i);
				shadowOf(Looper.getMainLooper()).idle();
				// Children are indexed from the first visible row, so the position is shifted by
				// getFirstVisiblePosition.
				TextView answer = list.getChildAt(i - list.getFirstVisiblePosition()).findViewById(R.id.help_text_item);
				assertEquals(open, answer.getVisibility() == View.VISIBLE);
				assertTrue(answer.getText().toString().startsWith("回复:"));
			}
		}
		// The loops above ran over exactly seven help entries.
		assertEquals(7, list.getCount());
	}

	@Test
	public void aboutShowsVersion() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, LoginMenuTest.menu(6)).setup().get();
		assertEquals("版本号：1.1.4", ((TextView) about.findViewById(R.id.vnumber)).getText().toString());
	}

	@Test
	public void exitAsksThenEndsTheApp() {
		DefaultActivity host = Robolectric.buildActivity(DefaultActivity.class).setup().get();
		Activity home = host.getLocalActivityManager().getCurrentActivity();
		shadowOf(home).clickMenuItem(4);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出程序吗？", shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The cancel button leaves the activity running and the process alive.
		assertFalse(home.isFinishing() || ShadowProcess.wasKilled(Process.myPid()));

		shadowOf(home).clickMenuItem(4);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
		// Confirming also stops JobMessageService and kills the process.
		assertEquals(JobMessageService.class.getName(),
				shadowOf(home.getApplication()).getNextStoppedService().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
