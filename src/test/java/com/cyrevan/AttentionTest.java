package com.cyrevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.attention.activity.AttentionActivity;
import com.cyrevan.attention.activity.AttentionInfoActivity;
import com.cyrevan.menu.activity.LoginActivity;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AttentionTest extends AppTestBase {

	/** Sends the request the app's URL builder makes for the action and job ids. */
	static void send(ApiAction action, int... jobIds) throws Exception {
		for (int id : jobIds) {
			HttpUtil.getUrlContent(RequestUrlBuilder.buildUrl(RuntimeEnvironment.getApplication(), action,
					CyreVanApplication.serverUrl, String.valueOf(id)));
		}
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(android.app.Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	@Test
	public void loggedOutShowsLoginPrompt() throws Exception {
		AttentionActivity activity = Robolectric.buildActivity(AttentionActivity.class).setup().get();
		TextView prompt = (TextView) activity.findViewById(R.id.error_text);
		assertEquals(View.VISIBLE, prompt.getVisibility());
		assertEquals("您还未登入,点此登录！", prompt.getText().toString());
		shadowOf(activity).getNextStartedActivity();
		prompt.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedInListsFollowedJobsByTenAndRowOpensDetail() throws Exception {
		login("test");
		send(ApiAction.favorjob, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011);
		AttentionActivity activity = Robolectric.buildActivity(AttentionActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.attentionList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		shadowOf(list).getOnScrollListener().onScroll(list, 1, 9, 10);
		waitFor(() -> list.getAdapter().getCount() == 11);
		View last = list.getAdapter().getView(10, null, list);
		assertEquals("11.", text(last, R.id.now_number));
		assertEquals("Java开发工程师", text(last, R.id.attention_item_man));
		shadowOf(list).getOnScrollListener().onScroll(list, 1, 10, 11);
		waitFor(() -> "已到底页".equals(ShadowToast.getTextOfLatestToast()));
		activity.findViewById(R.id.refresh).performClick();
		waitFor(() -> list.getAdapter().getCount() == 10);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AttentionInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1011", started.getStringExtra("Job_id"));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出程序吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void detailAppliesAndCancelsFollow() throws Exception {
		login("test");
		send(ApiAction.favorjob, 1002);
		ActivityController<AttentionActivity> tab = Robolectric.buildActivity(AttentionActivity.class).setup();
		ListView list = (ListView) tab.get().findViewById(R.id.attentionList);
		waitFor(() -> list.getChildCount() == 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent open = shadowOf(tab.get()).getNextStartedActivity();
		tab.pause();
		AttentionInfoActivity campus = Robolectric.buildActivity(AttentionInfoActivity.class, open).setup().get();
		waitFor(() -> text(campus, R.id.job_title).length() > 0);
		campus.findViewById(R.id.apply).performClick();
		waitFor(() -> "已申请".equals(text(campus, R.id.apply)));
		assertEquals("申请成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		campus.findViewById(R.id.cancle_attention).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "已取消".equals(text(campus, R.id.cancle_attention)));
		shadowOf(tab.get()).receiveResult(open, Activity.RESULT_CANCELED, null);
		tab.resume();
		waitFor(() -> "没有已关注职位的数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list.getChildCount());

		Intent intent = new Intent().putExtra("Job_id", "1001").putExtra("Job_type", "society")
				.putExtra("publish_status", "发布").putExtra("apply_status", "未申请");
		AttentionInfoActivity society = Robolectric.buildActivity(AttentionInfoActivity.class, intent).setup().get();
		waitFor(() -> text(society, R.id.job_title).length() > 0);
		society.findViewById(R.id.apply).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "请选择您的简历".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choose).clickOnItem(1);
		choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "已申请".equals(text(society, R.id.apply)));
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
	}
}
