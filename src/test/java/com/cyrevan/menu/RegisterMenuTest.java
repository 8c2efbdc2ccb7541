/*
 * Tests the register screen, reached from the menu's login screen through its register button.
 * submit() fills the four fields, clicks register, runs pending main-thread work and returns the
 * newest toast text. One test accepts the terms, is refused a taken name, registers a new one and
 * signs in with it; the other walks the input checks one field at a time.
 * CyreVanApplication.sessionId is static, so it is cleared before the sign-in whose effect is
 * checked.
 */
package com.cyrevan.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.cyrevan.AppTestBase;
import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.menu.activity.LoginActivity;
import com.cyrevan.menu.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterMenuTest extends AppTestBase {

	/** The menu's login screen, then its register link. */
	private static RegisterActivity open() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginMenuTest.menu(0)).setup().get();
		login.findViewById(R.id.btn_Regist).performClick();
		return Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	private static String submit(RegisterActivity register, String user, String email, String password,
			String confirm) {
		((EditText) register.findViewById(R.id.usernameET)).setText(user);
		((EditText) register.findViewById(R.id.emailET)).setText(email);
		((EditText) register.findViewById(R.id.passwordET)).setText(password);
		((EditText) register.findViewById(R.id.confirmET)).setText(confirm);
		// Toasts are not reset between calls, so a click that shows no new toast returns the
		// previous one; each case in eachBadInputHasItsOwnMessage expects a different text, so a
		// stale one fails.
		register.findViewById(R.id.registerBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void registerWithAgreementLogsIn() throws Exception {
		RegisterActivity register = open();
		register.findViewById(R.id.text_sign_up_agree).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		submit(register, "test", "li@example.com", "abcdef", "abcdef");
		// The name "test" is refused by the server; its reply comes later than the click, so it is
		// awaited with waitFor.
		waitFor(() -> "该用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(CyreVanApplication.sessionId);

		submit(register, "li_si", "li.si@my-mail.example.com", "abcdef", "abcdef");
		// On success the screen finishes, so isFinishing marks when the toast and session can be
		// read.
		waitFor(register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(CyreVanApplication.sessionId);

		// the new account logs in afterwards
		CyreVanApplication.sessionId = null;
		// LoginMenuTest.signIn fills and submits the login screen; a set sessionId afterwards
		// shows the new password works.
		LoginActivity login = LoginMenuTest.signIn(LoginMenuTest.menu(0), "li_si", "abcdef");
		waitFor(login::isFinishing);
		assertNotNull(CyreVanApplication.sessionId);
	}

	@Test
	public void eachBadInputHasItsOwnMessage() {
		RegisterActivity register = open();
		// Each case breaks one rule while the others hold, so the order of the messages is the
		// order in which the screen checks them.
		String mail = "li@example.com", pw = "abcdef";
		// A single space counts as an empty name, so the name is trimmed before the check.
		assertEquals("用户名不能为空", submit(register, " ", mail, pw, pw));
		assertEquals("用户名太短,至少4个字符", submit(register, "abc", mail, pw, pw));
		// 51 characters is one past the 50 allowed; 4 is the lower bound, so "abc" (3) fails
		// above.
		assertEquals("用户名最长为50个字符", submit(register, "a".repeat(51), mail, pw, pw));
		assertEquals("用户名不能全部为数字", submit(register, "12345", mail, pw, pw));
		assertEquals("用户名只能包括中文、英文、数字和下划线", submit(register, "li-si", mail, pw, pw));
		assertEquals("请输入一个Email地址", submit(register, "lisi", "", pw, pw));
		assertEquals("请输入一个有效的Email地址", submit(register, "lisi", "li@example", pw, pw));
		// 95 characters plus "@b.com" (6) makes 101, one past the 100 allowed.
		assertEquals("邮箱最长100个字符", submit(register, "lisi", "a".repeat(95) + "@b.com", pw, pw));
		assertEquals("密码不能为空", submit(register, "lisi", mail, "", ""));
		assertEquals("密码至少6位", submit(register, "lisi", mail, "abcde", "abcde"));
		assertEquals("两次输入密码不一致", submit(register, "lisi", mail, pw, "abcdeg"));
		// This test never opens the terms dialog, so valid input ends at the agreement message.
		assertEquals("请同意注册条款", submit(register, "lisi", mail, pw, pw));
		assertNull(CyreVanApplication.sessionId);
	}
}
