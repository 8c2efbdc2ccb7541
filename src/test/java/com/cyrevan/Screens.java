/*
 * Helpers shared by the tab tests: seeding server state with the requests the app builds itself,
 * reading text from views and list rows, and driving the login prompt, exit prompt and alert
 * dialogs. Every dialog helper works on the latest alert dialog, so a test must call it right
 * after the action that opened that dialog.
 */
package com.cyrevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.menu.activity.LoginActivity;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the tab tests share: requests made as the app makes them, and reading the screens. */
public final class Screens {

	/** Sends the request the app's URL builder makes for the action and each id. */
	public static void send(ApiAction action, int... ids) throws Exception {
		// One request per id, sent through the app's own HTTP helper with the current session id;
		// responses are ignored, so a failed request only shows up as a later assertion.
		for (int id : ids) {
			HttpUtil.getUrlContent(RequestUrlBuilder.buildUrl(RuntimeEnvironment.getApplication(), action,
					CyreVanApplication.sessionId, String.valueOf(id)));
		}
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/**
	 * Builds a new row view from the adapter with no view to reuse, so it works for rows that are
	 * not laid out on screen.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static void assertLoginPrompt(Activity activity) {
		TextView prompt = (TextView) activity.findViewById(R.id.error_text);
		assertEquals(View.VISIBLE, prompt.getVisibility());
		assertEquals("您还未登入,点此登录！", prompt.getText().toString());
		// Earlier starts are dropped so the assertion below sees the start caused by the click.
		shadowOf(activity).clearNextStartedActivities();
		prompt.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	static void assertAsksToExit(Activity activity) {
		// The back key goes straight to onKeyDown, so the test checks the activity's own handling
		// of it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出程序吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Waits for the resume picker, takes the second resume and confirms. */
	static void chooseSecondResume() throws Exception {
		// The picker may appear only after looper work, so this waits both for a dialog and for
		// that title.
		AppTestBase.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "请选择您的简历".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		// Index 1 is the second resume in the list.
		shadowOf(choose).clickOnItem(1);
		choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Presses the positive button of whatever alert dialog opened last.
	 */
	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}
}
