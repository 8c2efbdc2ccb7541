/*
 * Robolectric tests for the messages tab and its message detail screen, against the server
 * AppTestBase resets before each test. Messages for the seeded user are listed, checked for title,
 * type label and folder icon, then removed either on the server directly or through a long press
 * or the detail screen. Pausing and resuming the controller reloads the list, which is how the
 * tests see server-side changes. Offline runs check the failure toasts and that the refresh
 * control comes back after a failed load.
 */
package com.cyrevan;

import static com.cyrevan.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyrevan.message.activity.DetailMessageActivity;
import com.cyrevan.message.activity.MessageActivity;
import com.cyrevan.request.ApiAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends AppTestBase {

	/**
	 * Folder icon resource of a row: msgfolder_close marks an unread message and msgfolder one
	 * that has been read.
	 */
	static int icon(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.msgfolder)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Waits until the list holds exactly count rows, so it also waits out a reload after resume.
	 */
	static ListView listOf(MessageActivity activity, int count) throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.messageList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	@Test
	public void loggedOutShowsLoginPrompt() throws Exception {
		assertLoginPrompt(Robolectric.buildActivity(MessageActivity.class).setup().get());
	}

	@Test
	public void listsMessagesRefreshesAndDeletesOnLongPress() throws Exception {
		login("test");
		ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
		MessageActivity activity = controller.get();
		ListView list = listOf(activity, 3);
		// The view is built before any deletion; it is reused below as the view argument of the
		// long press at position 1.
		View unread = row(list, 1);
		assertEquals("星辰科技面试通知", text(unread, R.id.message_title));
		assertEquals("公司消息", text(unread, R.id.message_type));
		assertEquals(R.drawable.msgfolder_close, icon(unread));
		assertEquals("系统消息", text(row(list, 2), R.id.message_type));
		assertEquals(R.drawable.msgfolder, icon(row(list, 2)));
		assertEquals("其他消息", text(row(list, 0), R.id.message_type));
		// Deleted on the server only; the refresh click below must bring the count from 3 to 2.
		send(ApiAction.deleteMessage, 9001);
		activity.findViewById(R.id.refresh).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		// The long-press listener is called directly with position 1; the confirm step decides
		// whether anything is deleted.
		list.getOnItemLongClickListener().onItemLongClick(list, unread, 1, 1);
		confirm();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Reloading after pause and resume must still show a single row, the message titled
		// "您的简历被查看了".
		controller.pause().resume();
		waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("您的简历被查看了", text(row(list, 0), R.id.message_title));
		server.setOffline(true);
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
		confirm();
		waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
		activity.findViewById(R.id.refresh).performClick();
		// A failed refresh must hide the progress bar and show the refresh button again, as
		// checked just below.
		waitFor(() -> "获取消息失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh).getVisibility());
		assertAsksToExit(activity);
	}

	/**
	 * Clicks the row and builds the detail from the intent the list started, returning it after
	 * setup.
	 */
	static DetailMessageActivity open(MessageActivity activity, ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
		return Robolectric.buildActivity(DetailMessageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	@Test
	public void detailMarksReadAndDeletes() throws Exception {
		login("test");
		ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
		ListView list = listOf(controller.get(), 3);
		DetailMessageActivity detail = open(controller.get(), list, 0);
		assertEquals("您的简历被查看了", text(detail, R.id.message_title));
		detail.findViewById(R.id.mark_read).performClick();
		// Marking as read closes the detail screen.
		waitFor(detail::isFinishing);
		assertEquals("已标记为已读", ShadowToast.getTextOfLatestToast());
		controller.pause().resume();
		// After reload the first row shows "已读" and the opened folder icon.
		waitFor(() -> "已读".equals(text(row(list, 0), R.id.message_status)));
		assertEquals(R.drawable.msgfolder, icon(row(list, 0)));

		DetailMessageActivity second = open(controller.get(), list, 1);
		second.findViewById(R.id.delete).performClick();
		confirm();
		waitFor(second::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		controller.pause().resume();
		// Deleting through the detail leaves two messages after reload.
		listOf(controller.get(), 2);
		assertEquals("欢迎使用求职客户端", text(row(list, 1), R.id.message_title));
		server.setOffline(true);
		DetailMessageActivity unread = open(controller.get(), list, 1);
		unread.findViewById(R.id.mark_read).performClick();
		waitFor(unread::isFinishing);
		// Offline, marking as read shows a network toast, while an offline delete below shows
		// "删除失败"; both still close the detail.
		assertEquals("你的网络无法连接,无法操作", ShadowToast.getTextOfLatestToast());
		DetailMessageActivity third = open(controller.get(), list, 1);
		third.findViewById(R.id.delete).performClick();
		confirm();
		waitFor(third::isFinishing);
		assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
	}
}
