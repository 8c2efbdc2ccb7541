package com.cyrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.menu.activity.SMS_Share;
import com.cyrevan.recommend.activity.RecommendActivity;
import com.cyrevan.recommend.activity.RecommendInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RecommendTest extends AppTestBase {

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void loggedOutListsNumberedPopularJobsAndPagesOn() throws Exception {
		RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.recommendList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9);
		for (int i = 0; i < 9; i++) {
			assertEquals(String.valueOf(i + 1), text(list.getAdapter().getView(i, null, list), R.id.populter_item_image));
		}
		assertEquals("美术设计实习生", text(list.getAdapter().getView(0, null, list), R.id.populter_item_text));
		shadowOf(list).getOnScrollListener().onScroll(list, 1, 8, 9);
		waitFor(() -> "已到底页".equals(ShadowToast.getTextOfLatestToast()));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出程序吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void loggedInListsRecommendedJobsAndRowOpensDetail() throws Exception {
		login("test");
		RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.recommendList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9);
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("Java开发工程师", text(row, R.id.attention_item_man));
		assertEquals("星辰科技有限公司", text(row, R.id.attention_item_company_name));
		assertEquals("未申请", text(row, R.id.attention_item_state));
		assertEquals(R.drawable.newjobicon, shadowOf(row.findViewById(R.id.school_or_society).getBackground()).getCreatedFromResId());
		list.performItemClick(row, 3, 3);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(RecommendInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1001", started.getStringExtra("Job_id"));
		assertEquals("society", started.getStringExtra("Job_type"));
	}

	static RecommendInfoActivity openDetail(String jobId, String jobType) throws Exception {
		Intent intent = new Intent().putExtra("Job_id", jobId).putExtra("Job_type", jobType);
		RecommendInfoActivity detail = Robolectric.buildActivity(RecommendInfoActivity.class, intent).setup().get();
		waitFor(() -> ((TextView) detail.findViewById(R.id.job_title)).getText().length() > 0);
		return detail;
	}

	@Test
	public void detailAppliesFollowsAndShares() throws Exception {
		login("test");
		RecommendInfoActivity campus = openDetail("1002", "campus");
		Button apply = (Button) campus.findViewById(R.id.apply);
		apply.performClick();
		waitFor(() -> "已申请".equals(apply.getText().toString()));
		assertEquals("申请成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		campus.findViewById(R.id.add_ttention).performClick();
		waitFor(() -> "已关注".equals(((Button) campus.findViewById(R.id.add_ttention)).getText().toString()));
		campus.findViewById(R.id.sms_share).performClick();
		Intent share = shadowOf(campus).getNextStartedActivity();
		assertEquals(SMS_Share.class.getName(), share.getComponent().getClassName());
		assertTrue(share.getStringExtra("content"), share.getStringExtra("content").contains("软件测试实习生")
				&& share.getStringExtra("content").endsWith("详情网址：" + DeviceInfoUrl() + "job/1002"));

		RecommendInfoActivity society = openDetail("1001", "society");
		society.findViewById(R.id.apply).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "请选择您的简历".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choose).clickOnItem(1);
		choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));

		RecommendInfoActivity again = openDetail("1002", "campus");
		assertEquals("已申请", ((Button) again.findViewById(R.id.apply)).getText().toString());
		assertEquals("已关注", ((Button) again.findViewById(R.id.add_ttention)).getText().toString());
		assertEquals("已申请", ((Button) openDetail("1001", "society").findViewById(R.id.apply)).getText().toString());
	}

	static String DeviceInfoUrl() {
		return com.cyrevan.request.DeviceInfo.serverUrl;
	}
}
