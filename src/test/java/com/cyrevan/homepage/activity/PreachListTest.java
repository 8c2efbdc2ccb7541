/*
 * Follows the talk list from the home screen's first "更多..." link through paging, refresh, a
 * failed load, the talk detail screen, and its share and map buttons. A second test feeds messages
 * straight to the detail screen's handler to check how the preach_content text is split into
 * company, time and address. It then covers a detail load with the server offline.
 */
package com.cyrevan.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.cyrevan.R;
import com.cyrevan.menu.activity.SMS_Share;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PreachListTest extends HomeTestBase {

	@Test
	public void talkListPagesRefreshesAndOpensDetail() throws Exception {
		freshStart();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		click(home, "更多...", 0);
		PreachListActivity list = Robolectric.buildActivity(PreachListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		ListView rows = list.findViewById(R.id.preachlistview);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 6);
		// Row numbers are drawn with a trailing period, so "4." is the fourth row.
		assertTrue(texts(list).containsAll(List.of("4.", "海蓝电子嵌入式专场宣讲会", "复旦大学光华楼东辅楼一楼报告厅")));
		// a failed load stops the spinner and says so
		server.setOffline(true);
		list.findViewById(R.id.refresh).performClick();
		// A failure first shows as the title progress bar going away, then as the error toast.
		waitFor(() -> list.progressBarTitle.getVisibility() == View.GONE);
		assertEquals("错误", ShadowToast.getTextOfLatestToast());
		server.setOffline(false);
		list.findViewById(R.id.refresh).performClick();
		waitFor(() -> rows.getAdapter().getCount() == 6);
		// scrolled to the end: the next 30 from 31 on are none
		rows.setSelection(5);
		waitFor(() -> "已到底页".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(6, rows.getAdapter().getCount());

		list.findViewById(R.id.refresh).performClick();
		// The rows are cleared before the request, so zero can be asserted right after the click.
		assertEquals(0, rows.getAdapter().getCount());
		waitFor(() -> rows.getAdapter().getCount() == 6);

		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals("中山大学南校区怀士堂二楼多功能报告厅", detail.getStringExtra("preach_address"));
		PreachlistInfoActivity info = Robolectric.buildActivity(PreachlistInfoActivity.class, detail).setup().get();
		waitFor(() -> info.openAddressView.getText().length() > 0);
		assertTrue(texts(info).containsAll(List.of("南粤物流管培生专场宣讲会", "南粤物流集团",
				"中山大学南校区怀士堂二楼多功能报告厅")));
		// Only the time of day is fixed, so the date part is matched by pattern.
		assertTrue(texts(info).stream().anyMatch(text -> text.matches("\\d{4}-\\d\\d-\\d\\d 23:30")));
		info.findViewById(R.id.sms_share).performClick();
		Intent share = shadowOf(info).getNextStartedActivity();
		assertEquals(SMS_Share.class.getName(), share.getComponent().getClassName());
		assertTrue(share.getStringExtra("content").contains("南粤物流管培生专场宣讲会"));
		// A ready SIM is set before the map button is pressed; the map screen it starts gets the
		// address as its name extra.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setSimState(TelephonyManager.SIM_STATE_READY);
		info.findViewById(R.id.seemap).performClick();
		assertEquals("中山大学南校区怀士堂二楼多功能报告厅", shadowOf(info).getNextStartedActivity().getStringExtra("name"));
	}

	@Test
	public void talkContentSplitsIntoNameTimeAndAddress() throws Exception {
		PreachlistInfoActivity info = Robolectric.buildActivity(PreachlistInfoActivity.class,
				new Intent().putExtra("preach_id", "0").putExtra("preach_address", "中国")).setup().get();
		// an unknown talk has no content
		waitFor(() -> "暂无".equals(info.openNameView.getText().toString()));
		assertEquals("暂无", info.openAddressView.getText().toString());
		// A message with what 1 carries the preach_content text that the handler splits.
		Message message = info.infoHandler.obtainMessage(1);
		message.getData().putString("preach_content", "宣讲单位：甲公司宣讲时间：2013-01-01 10:00");
		message.sendToTarget();
		// Idling the main looper runs the handler, so the views are updated before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("甲公司", info.openNameView.getText().toString());
		assertEquals("2013-01-01 10:00", info.openTimeView.getText().toString());
		// The text has no 宣讲地点 part, so the address stays at 暂无.
		assertEquals("暂无", info.openAddressView.getText().toString());
		message = info.infoHandler.obtainMessage(1);
		message.getData().putString("preach_content", "宣讲单位： 乙公司宣讲时间 ：2013-01-02 09:00宣讲地点：礼堂");
		message.sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		// Spaces around the colons are tolerated, and the name comes out without its leading
		// space.
		assertEquals("乙公司", info.openNameView.getText().toString());
		// with no network the loading dialog still goes
		server.setOffline(true);
		PreachlistInfoActivity offline = Robolectric.buildActivity(PreachlistInfoActivity.class,
				new Intent().putExtra("preach_id", "503")).setup().get();
		waitFor(() -> !offline.progressDialog.isShowing());
	}
}
