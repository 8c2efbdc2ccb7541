/*
 * Tests logging in through the options menu of the home tab hosted by DefaultActivity. menu builds
 * DefaultActivity, clicks a menu item on its current child activity and returns the intent that
 * was started. signIn fills the account and password fields of LoginActivity, presses sign-in and
 * runs the main looper once. Success is judged by the toast and by CyreVanApplication.sessionId,
 * which the tests clear by hand to appear logged out again.
 */
package com.cyrevan.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cyrevan.AppTestBase;
import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.core.DefaultActivity;
import com.cyrevan.menu.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginMenuTest extends AppTestBase {

	/** Opens the options menu item on the home tab and returns the screen it starts. */
	static Intent menu(int id) {
		// The menu belongs to the child activity inside DefaultActivity's LocalActivityManager,
		// not to DefaultActivity itself.
		Activity home = Robolectric.buildActivity(DefaultActivity.class).setup().get().getLocalActivityManager()
				.getCurrentActivity();
		shadowOf(home).clickMenuItem(id);
		return shadowOf(home).getNextStartedActivity();
	}

	static LoginActivity signIn(Intent intent, String user, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.loginAccount)).setText(user);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.btn_Signin).performClick();
		// Idling runs the click's main-thread work, so validation toasts are already there; server
		// replies still need waitFor.
		shadowOf(Looper.getMainLooper()).idle();
		return login;
	}

	@Test
	public void loginWithSiteAndBaiduAccountsThenAutoLoginNextTime() throws Exception {
		LoginActivity login = signIn(menu(0), "test", "654321");
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong password clears the account field and leaves no session.
		assertEquals("", ((EditText) login.findViewById(R.id.loginAccount)).getText().toString());
		assertNull(CyreVanApplication.sessionId);
		login = signIn(menu(0), "test", "123456");
		waitFor(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(CyreVanApplication.sessionId);

		CyreVanApplication.sessionId = null;
		login = Robolectric.buildActivity(LoginActivity.class, menu(0)).setup().get();
		// btn_Signin2 switches to the Baidu account login before the same fields are filled.
		login.findViewById(R.id.btn_Signin2).performClick();
		((EditText) login.findViewById(R.id.loginAccount)).setText("baidutest");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.btn_Signin).performClick();
		waitFor(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(CyreVanApplication.sessionId);

		// next time, with auto-login left on, the login screen logs in by itself (as a Baidu user)
		CyreVanApplication.sessionId = null;
		// Item 3 needs a login, so with no session it toasts a request to log in, and the intent
		// it starts is used to build the login screen.
		Intent next = menu(3);
		assertEquals("请先登录，再留言！", ShadowToast.getTextOfLatestToast());
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		// The login screen finishes without any field being filled, using the account saved by the
		// last login.
		waitFor(again::isFinishing);
		assertNotNull(CyreVanApplication.sessionId);
	}

	@Test
	public void emptyFieldIsNamedAndShakenAndLostConnectionSaid() throws Exception {
		LoginActivity login = signIn(menu(0), "", "123456");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		// The shake shows as an animation started on the empty field.
		assertFalse(shadowOf((View) login.findViewById(R.id.loginAccount)).getAnimations().isEmpty());
		// A single space counts as an empty password.
		login = signIn(menu(0), "test", " ");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertFalse(shadowOf((View) login.findViewById(R.id.password)).getAnimations().isEmpty());
		assertNull(CyreVanApplication.sessionId);

		// a lost connection closes the wait and says so
		Intent intent = menu(0);
		// The server goes offline only after menu(0), so only the sign-in request fails.
		server.setOffline(true);
		signIn(intent, "test", "123456");
		waitFor(() -> "连接超时...".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
