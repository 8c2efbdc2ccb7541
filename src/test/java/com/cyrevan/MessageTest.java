package com.cyrevan;

import static com.cyrevan.AttentionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.menu.activity.LoginActivity;
import com.cyrevan.message.activity.DetailMessageActivity;
import com.cyrevan.message.activity.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends AppTestBase {

	static int icon(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.msgfolder)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void loggedOutShowsLoginPrompt() throws Exception {
		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		TextView prompt = (TextView) activity.findViewById(R.id.error_text);
		assertEquals(View.VISIBLE, prompt.getVisibility());
		assertEquals("您还未登入,点此登录！", prompt.getText().toString());
		prompt.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listsMessagesAndDeletesOnLongPress() throws Exception {
		login("test");
		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.messageList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		View unread = list.getAdapter().getView(1, null, list);
		assertEquals("星辰科技面试通知", text(unread, R.id.message_title));
		assertEquals("公司消息", text(unread, R.id.message_type));
		assertEquals(R.drawable.msgfolder_close, icon(unread));
		View read = list.getAdapter().getView(2, null, list);
		assertEquals("系统消息", text(read, R.id.message_type));
		assertEquals(R.drawable.msgfolder, icon(read));
		assertEquals("其他消息", text(list.getAdapter().getView(0, null, list), R.id.message_type));
		list.getOnItemLongClickListener().onItemLongClick(list, unread, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.refresh).performClick();
		waitFor(() -> activity.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("欢迎使用求职客户端", text(list.getAdapter().getView(1, null, list), R.id.message_title));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出程序吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void detailMarksReadAndDeletes() throws Exception {
		login("test");
		ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
		MessageActivity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.messageList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent open = shadowOf(activity).getNextStartedActivity();
		DetailMessageActivity detail = Robolectric.buildActivity(DetailMessageActivity.class, open).setup().get();
		assertEquals("您的简历被查看了", text(detail, R.id.message_title));
		detail.findViewById(R.id.mark_read).performClick();
		waitFor(detail::isFinishing);
		assertEquals("已标记为已读", ShadowToast.getTextOfLatestToast());
		controller.pause().resume();
		waitFor(() -> list.getAdapter().getCount() == 3 && "已读".equals(text(list.getAdapter().getView(0, null, list), R.id.message_status)));
		assertEquals(R.drawable.msgfolder, icon(list.getAdapter().getView(0, null, list)));

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		DetailMessageActivity second = Robolectric.buildActivity(DetailMessageActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		second.findViewById(R.id.delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(second::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		controller.pause().resume();
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertTrue(text(list.getAdapter().getView(1, null, list), R.id.message_title).startsWith("欢迎"));
	}
}
