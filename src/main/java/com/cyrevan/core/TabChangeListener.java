/*
 * Restyles the five bottom tabs of DefaultActivity each time the selected tab changes, matching on
 * the tags tid1 to tid5 set there. The selected tab gets a highlighted background and its _n icon,
 * and every other tab gets home_btn_bg_s and its _d icon; an unknown tag changes nothing. Only the
 * home branch repeats the network check and shows a toast when offline.
 */
package com.cyrevan.core;

import android.widget.TabHost;
import android.widget.Toast;

import com.cyrevan.R;
import com.cyrevan.request.Logger;
import com.cyrevan.util.network.NetworkChecker;

final class TabChangeListener implements TabHost.OnTabChangeListener {
		/**
		 * The tab and icon views are read from this instance's package-visible fields, while the
		 * message tab's views come from DefaultActivity's static fields.
		 */
		private DefaultActivity activity;

		TabChangeListener(DefaultActivity activity) {
			this.activity = activity;
		}

		public void onTabChanged(String tabId) {

			Logger.logInfo("tabId", tabId);
			// The literal comes first in each comparison, so a null tabId falls through every
			// branch without throwing.
			if ("tid1".equals(tabId)) {
				Logger.logInfo("DefaultActivity", "启动首页**********");
				// Unlike the cached networkAvailable flag in AbstractClientActivity, this check
				// runs on every switch to the home tab.
				if (!NetworkChecker.isNetworkAvailable(activity)) {
					Toast.makeText(activity, "没有可用的网络",
							Toast.LENGTH_LONG).show();
				}
				// Home is the only tab that uses home_btn_left when selected; the others use
				// home_btn_center.
				activity.homeTab.setBackgroundResource(R.drawable.home_btn_left);
				activity.homeIcon.setBackgroundResource(R.drawable.icon_1_n);
				activity.recommendTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.recommendIcon
						.setBackgroundResource(R.drawable.icon_2_d);
				activity.attentionTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.attentionIcon
						.setBackgroundResource(R.drawable.icon_3_d);
				activity.applyTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.applyIcon.setBackgroundResource(R.drawable.icon_4_d);
				DefaultActivity.messageTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				// The message icon always takes messageIconActive rather than a fixed _n or _d
				// resource, so a value set there by other code survives tab switches.
				DefaultActivity.messageIcon
						.setBackgroundResource(DefaultActivity.messageIconActive);
			}// 如果点击到了推荐页签
			else if ("tid2".equals(tabId)) {
				// This only logs; TabHost itself shows the tab's activity.
				Logger.logInfo("DefaultActivity", "启动推荐**********");
				// Each branch sets all five tabs, so the previously selected tab is reset without
				// tracking which one it was.
				activity.homeTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.homeIcon.setBackgroundResource(R.drawable.icon_1_d);

				activity.recommendTab
						.setBackgroundResource(R.drawable.home_btn_center);
				activity.recommendIcon
						.setBackgroundResource(R.drawable.icon_2_n);
				activity.attentionTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.attentionIcon
						.setBackgroundResource(R.drawable.icon_3_d);
				activity.applyTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.applyIcon.setBackgroundResource(R.drawable.icon_4_d);
				DefaultActivity.messageTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				DefaultActivity.messageIcon
						.setBackgroundResource(DefaultActivity.messageIconActive);
			} // / 如果点击到了关注页签
			else if ("tid3".equals(tabId)) {
				Logger.logInfo("DefaultActivity", "启动关注**********");

				activity.homeTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.homeIcon.setBackgroundResource(R.drawable.icon_1_d);
				activity.recommendTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.recommendIcon
						.setBackgroundResource(R.drawable.icon_2_d);
				activity.attentionTab
						.setBackgroundResource(R.drawable.home_btn_center);
				activity.attentionIcon
						.setBackgroundResource(R.drawable.icon_3_n);
				activity.applyTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.applyIcon.setBackgroundResource(R.drawable.icon_4_d);

				DefaultActivity.messageTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				DefaultActivity.messageIcon
						.setBackgroundResource(DefaultActivity.messageIconActive);

			} // / 如果点击到了申请页签
			else if ("tid4".equals(tabId)) {
				Logger.logInfo("DefaultActivity", "启动申请**********");
				activity.homeTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.homeIcon.setBackgroundResource(R.drawable.icon_1_d);
				activity.recommendTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.recommendIcon
						.setBackgroundResource(R.drawable.icon_2_d);
				activity.attentionTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.attentionIcon
						.setBackgroundResource(R.drawable.icon_3_d);

				activity.applyTab
						.setBackgroundResource(R.drawable.home_btn_center);
				activity.applyIcon.setBackgroundResource(R.drawable.icon_4_n);
				DefaultActivity.messageTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				DefaultActivity.messageIcon
						.setBackgroundResource(DefaultActivity.messageIconActive);
			} // / 如果点击到了消息页签
			else if ("tid5".equals(tabId)) {
				Logger.logInfo("DefaultActivity", "启动消息**********");
				activity.homeTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.homeIcon.setBackgroundResource(R.drawable.icon_1_d);
				activity.recommendTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.recommendIcon
						.setBackgroundResource(R.drawable.icon_2_d);
				activity.attentionTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.attentionIcon
						.setBackgroundResource(R.drawable.icon_3_d);
				activity.applyTab
						.setBackgroundResource(R.drawable.home_btn_bg_s);
				activity.applyIcon.setBackgroundResource(R.drawable.icon_4_d);
				// Selecting the message tab changes only its background, and its icon still
				// follows messageIconActive as in the other branches.
				DefaultActivity.messageTab
						.setBackgroundResource(R.drawable.home_btn_center);
				DefaultActivity.messageIcon
						.setBackgroundResource(DefaultActivity.messageIconActive);
			}
		}

	}
