/*
 * Tests the SMS share screen with a phone SMS service and contacts provided from within the test.
 * openShare() registers an "isms" binder whose methods answer by return type, registers
 * PhoneContacts under the contacts authority and opens SMS_Share from LoginMenuTest.menu(2) with
 * fixed message text. One test picks two contacts from a dialog, sends, uses the receiver field's
 * suggestions and checks every returned cursor was closed; the other feeds malformed numbers.
 * sent() reads only the last message SmsManager's shadow kept, so a send to several numbers shows
 * just its final one.
 */
package com.cyrevan.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;

import com.cyrevan.AppTestBase;
import com.cyrevan.R;
import com.android.internal.telephony.ISms;
import com.cyrevan.menu.activity.SMS_Share;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class SmsShareTest extends AppTestBase {

	/** Stands in for the phone's contacts: 张三 and 李四, one number each, and 王五 with none. */
	public static class PhoneContacts extends ContentProvider {
		/**
		 * Every cursor query() returns is kept here so the test can assert afterwards that the
		 * screen closed each one; it is static and so cleared before each test.
		 */
		static final List<Cursor> opened = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// Queries whose path starts with "/contacts" list people; all other queries are taken
			// as phone-number lookups.
			if (uri.getPath().startsWith("/contacts")) {
				MatrixCursor people = new MatrixCursor(new String[] { "_id", "display_name" });
				people.addRow(new Object[] { "1", "张三" });
				people.addRow(new Object[] { "2", "李四" });
				people.addRow(new Object[] { "3", "王五" });
				opened.add(people);
				return people;
			}
			MatrixCursor phones = new MatrixCursor(new String[] { "data1" });
			// The person's id is read from the end of the where clause: "=1" gives 13800000001,
			// "=3" no row, and any other id 13900000002.
			if (!where.endsWith("=3")) {
				phones.addRow(new Object[] { where.endsWith("=1") ? "13800000001" : "13900000002" });
			}
			opened.add(phones);
			return phones;
		}

		// nothing else is asked of the contacts
		@Override
		public boolean onCreate() { return true; }
		@Override
		public String getType(Uri uri) { return null; }
		@Override
		public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override
		public int delete(Uri uri, String where, String[] args) { return 0; }
		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	private SMS_Share sms;

	/**
	 * Runs before each test, so each starts with a fresh screen and cleared records.
	 */
	@Before
	public void openShare() {
		// the device has an SMS service (subscription 1, plain GSM) and contacts
		ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(
				ISms.class.getClassLoader(), new Class<?>[] { ISms.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? 1
						: method.getReturnType() == boolean.class ? false : new Binder()));
		// Cleared so sent() is null until this test sends; numberCheck relies on that.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		PhoneContacts.opened.clear();
		// "com.android.contacts" is the authority the platform's contacts URIs use, so the
		// screen's contact queries reach PhoneContacts.
		Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
		sms = Robolectric.buildActivity(SMS_Share.class, LoginMenuTest.menu(2)).setup().get();
		((EditText) sms.findViewById(R.id.content)).setText("推荐一个找工作的手机客户端");
	}

	/**
	 * Sets the receiver field directly, bypassing the contact picker, and returns the newest toast
	 * after pending main-thread work has run.
	 */
	private String send(String numbers) {
		((EditText) sms.findViewById(R.id.receiver_main)).setText(numbers);
		sms.findViewById(R.id.sendSMS).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	private static ShadowSmsManager.TextSmsParams sent() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void picksContactsAndSends() {
		sms.findViewById(R.id.sms_contact).performClick();
		AlertDialog contacts = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = (ListView) shadowOf(contacts).getView();
		// Rows 0 and 1 are 张三 and 李四 in the provider's order; the negative button is the one that
		// fills the receiver field here.
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(1);
		contacts.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		EditText receiver = sms.findViewById(R.id.receiver_main);
		// Each picked number is followed by a comma, including the last.
		assertEquals("13800000001,13900000002,", receiver.getText().toString());
		sms.findViewById(R.id.sendSMS).performClick();
		// Only the last message is kept, so 13900000002 shows the send went on to the second
		// number.
		assertEquals("13900000002", sent().getDestinationAddress());
		assertEquals("推荐一个找工作的手机客户端", sent().getText());
		// Success is shown in a dialog, not a toast.
		assertEquals("已发送成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// a suggestion reads "number[name]"; the one without a number has none of another's
		MultiAutoCompleteTextView suggest = sms.findViewById(R.id.receiver_main);
		assertEquals("[王五]", suggest.getAdapter().getItem(2));
		// Item 0 is 张三's suggestion; a send to 13800000001 shows the bracketed name is dropped
		// from the number.
		send(suggest.getAdapter().getItem(0) + ", ");
		assertEquals("13800000001", sent().getDestinationAddress());
		// Covers both the people and phone cursors from both the picker and the suggestions.
		for (Cursor cursor : PhoneContacts.opened) {
			assertTrue(cursor.isClosed());
		}
	}

	@Test
	public void numberCheck() {
		// Ten digits, a leading 2 and twelve digits are each refused.
		assertEquals("手机号不匹配", send("1380000000"));
		assertEquals("手机号不匹配", send("23800000001"));
		assertEquals("手机号不匹配", send("138000000012"));
		assertNull(sent());
		// One bad number in a list blocks the whole send: the valid first number is not sent
		// either.
		assertEquals("手机号不匹配", send("13800000001,1390000000"));
		assertNull(sent());
		send("");
		// An empty receiver is reported in a dialog rather than the number toast.
		assertEquals("收件人,内容不能为空！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
