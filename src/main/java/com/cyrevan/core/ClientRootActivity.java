/*
 * Adds a shared options menu to every subclass and routes each item id to a screen, a dialog or an
 * update request. The login item's text comes from the static loginLabel, which onMenuOpened swaps
 * in whenever it differs from the default. The exit item hands off to ExitConfirmListener, and the
 * orientation dialog uses two listeners that first write and then apply the package-visible
 * orientationMode field.
 */
package com.cyrevan.core;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.menu.activity.AboutActivity;
import com.cyrevan.menu.activity.CityListActivity;
import com.cyrevan.menu.activity.FeedBackActivity;
import com.cyrevan.menu.activity.HelpWebViewActivity;
import com.cyrevan.menu.activity.LoginActivity;
import com.cyrevan.menu.activity.SMS_Share;
import com.cyrevan.request.ApiUrls;
import com.cyrevan.request.DeviceInfo;
import com.cyrevan.request.Logger;
import com.cyrevan.request.UpdateChecker;

/**
 * 
 * 
 * 带通用选项菜单的Activity
 *
 */
public class ClientRootActivity extends AbstractClientActivity {

	/**
	 * Static, so a change made anywhere shows the next time the menu opens in any activity of this
	 * type.
	 */
	public static String loginLabel = "登录";

	/**
	 * 0 is landscape and 1 is portrait; OrientationConfirmListener maps any other value to the
	 * user's rotation setting, so the default 2 takes that branch.
	 */
	int orientationMode = 2;

	/**
	 * 创建选项菜单。 menu.add(int groupId, int itemId, int order, CharSequence title)
	 * groupId 分组ID ； itemId 添加的条目ID ； order排序 ； caption条目名称。
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		// All items share order 1, so they appear in insertion order rather than by id: help (7)
		// and about (6) come before exit (4).
		menu.add(0, 0, 1, loginLabel).setIcon(R.drawable.login);// 登录/注销
		menu.add(0, 1, 1, R.string.area).setIcon(R.drawable.area);// 地区更换
		menu.add(0, 2, 1, R.string.shares).setIcon(R.drawable.shares);// 短信分享
		menu.add(0, 3, 1, R.string.leavemessage).setIcon(R.drawable.leavemessage);// 留言反馈
		menu.add(0, 5, 1, R.string.update).setIcon(R.drawable.updateicon);// 检查更新
		menu.add(0, 7, 1, R.string.help);// 帮助
		menu.add(0, 6, 1, R.string.aboute);// 关于
		menu.add(0, 4, 1, R.string.exit);// 退出

		return super.onCreateOptionsMenu(menu);

	}

	/**
	 * 选项打开前事件。
	 * 
	 * @see android.app.Activity#onMenuOpened(int, android.view.Menu)
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// 登录菜单项文字已变化时，移除旧条目并添加新的条目
		if (!loginLabel.equals("登录")) {
			// Item 0 is removed and re-added with order 0, so it shows the new title and sorts
			// ahead of the items that have order 1.
			menu.removeItem(0);
			menu.add(0, 0, 0, loginLabel).setIcon(R.drawable.login);
		}
		return super.onMenuOpened(featureId, menu);
	}

	/**
	 * 菜单项内容响应
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = true;

		switch (item.getItemId()) {
		case 0:
			Logger.logInfo("ClientRootActivity", "Menu-LOGIN");
			// commit() writes synchronously, so the cleared isauLogin flag is stored before
			// LoginActivity starts.
			getSharedPreferences("state", MODE_PRIVATE).edit().putBoolean(
					"isauLogin", false).commit();
			// 保存登录状态
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("islogin", false);
			startActivity(intent);
			break;
		case 1:// 地区更换
			Intent areaIntent = new Intent(ClientRootActivity.this,
					CityListActivity.class);
			startActivity(areaIntent);
			Logger.logInfo("ClientRootActivity", "Menu-AREA");
			break;
		case 2:// 短信分享
			Intent shareIntent = new Intent(ClientRootActivity.this, SMS_Share.class);
			startActivity(shareIntent);
			Logger.logInfo("ClientRootActivity", "Menu-SHARES");
			break;
		case 3:// 留言反馈
			Logger.logInfo("ClientRootActivity", "Menu-LEAVEMESSAGE");
			// A null sessionId is treated as not logged in, so feedback sends the user to log in
			// instead.
			if (CyreVanApplication.sessionId != null) {
				Intent feedbackIntent = new Intent(ClientRootActivity.this,
						FeedBackActivity.class);
				startActivity(feedbackIntent);
			} else {
				Toast.makeText(ClientRootActivity.this, "请先登录，再留言！",
						Toast.LENGTH_SHORT).show();
				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivity(loginIntent);
			}
			break;
		case 4:// 退出程序
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(
					R.drawable.exit2).setTitle(R.string.Theme_promptTitle)
					.setMessage(R.string.exit_prompt_msg)
					.setPositiveButton(R.string.ok_btn,
							new ExitConfirmListener(this)).setNegativeButton(
							R.string.cancle_btn,
							new DismissDialogListener(this));

			AlertDialog dialog = builder.create();
			dialog.show();
			Logger.logInfo("ClientRootActivity", "Menu-EXIT");
			break;
		case 5:// 检查更新
			Logger.logInfo("ClientRootActivity", "Menu-UPDATE");
			UpdateChecker checker = new UpdateChecker();
			// The query string is built inline: the DeviceInfo.getDeviceIdParam output is appended
			// straight after commid=1 with no separator, and client is the fixed string 1.1.4.
			String url_update = ApiUrls.getSystemUrl()
					+ "?cmd=getNewestVersion&source=0&commid=1"
					+ DeviceInfo.getDeviceIdParam(this) + "&system=Android"
					+ "&version=" + android.os.Build.VERSION.RELEASE
					+ "&device=" + DeviceInfo.getModelName() + "&client="
					+ "1.1.4";
			checker.checkUpdate(this, true, url_update);

			break;
		case 6:// 关于
			Intent aboutIntent = new Intent(this, AboutActivity.class);
			this.startActivity(aboutIntent);
			Logger.logInfo("ClientRootActivity", "Menu-ABOUT");
			break;
		case 7:
			Intent helpIntent = new Intent(this, HelpWebViewActivity.class);
			this.startActivity(helpIntent);
			Logger.logInfo("ClientRootActivity", "Menu-HELP");
			break;
		case 8:
			// The choices are listed in the index order that OrientationChoiceListener maps to
			// modes 0, 1 and 2.
			String[] orientationModeItem = { "横屏", "竖屏", "自动切换" };
			AlertDialog.Builder orientationBuilder = new AlertDialog.Builder(this);
			orientationBuilder.setTitle("请选择你的屏幕方向");
			// -1 starts with nothing checked, so pressing OK without choosing reapplies the
			// current orientationMode.
			orientationBuilder.setSingleChoiceItems(orientationModeItem, -1,
					new OrientationChoiceListener(this));
			orientationBuilder.setPositiveButton("确定", new OrientationConfirmListener(
					ClientRootActivity.this));
			orientationBuilder.create().show();
			break;
		default:
			// Unknown ids return false so the framework can go on handling the selection.
			handled = false;
			break;
		}

		return handled;
	}
}
