/*
 * Builds the main tab screen with five tabs tagged tid1 to tid5, each hosting one activity, and
 * styles their labels and icons by hand. Tab tags, child indexes and the package-visible view
 * fields must stay aligned, because TabChangeListener reads them to restyle every tab on each
 * switch. The message tab's view, its icon and the icon resource it should show are static, so
 * code outside this instance can reach them.
 */
package com.cyrevan.core;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.apply.activity.ApplyActivity;
import com.cyrevan.attention.activity.AttentionActivity;
import com.cyrevan.homepage.activity.HomeActivity;
import com.cyrevan.message.activity.MessageActivity;
import com.cyrevan.recommend.activity.RecommendActivity;
import com.cyrevan.request.Logger;

/**
 * 
 * 
 * 入口tabactivity
 *
 */
public class DefaultActivity extends TabActivity {
	private TabHost tabHost;
	private TabHost.TabSpec homeSpec;
	private TabHost.TabSpec recommendSpec;
	private TabHost.TabSpec attentionSpec;
	private TabHost.TabSpec applySpec;
	private TabHost.TabSpec messageSpec;

	/**
	 * TabChangeListener applies this resource to the message icon in every branch, so reassigning
	 * it changes what each later tab switch draws there.
	 */
	public static int messageIconActive = R.drawable.icon_5_d;

	ImageView homeIcon;
	ImageView recommendIcon;
	ImageView attentionIcon;
	ImageView applyIcon;
	/**
	 * Static view references point at the views of the most recently created instance.
	 */
	public static ImageView messageIcon;

	View homeTab;
	View recommendTab;
	View attentionTab;
	View applyTab;
	public static View messageTab;

	private CyreVanApplication app;
	private static TextView messageLabel;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Logger.logInfo("DefaultActivity", "程序进入整体框架**************");

		app = (CyreVanApplication) getApplication();
		// 该行代码，必须放到setContentView()之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.client_default);

		tabHost = getTabHost();
		// 设置TabHost下padding值
		tabHost.setPadding(tabHost.getPaddingLeft(), tabHost.getPaddingTop(),
				tabHost.getPaddingRight(), tabHost.getPaddingBottom() - 4);
		// 设置tabHost
		tabHost.setBackgroundColor(Color.WHITE);

		// 初始化TabSpecs
		homeSpec = tabHost.newTabSpec("tid1");
		recommendSpec = tabHost.newTabSpec("tid2");
		attentionSpec = tabHost.newTabSpec("tid3");
		applySpec = tabHost.newTabSpec("tid4");
		messageSpec = tabHost.newTabSpec("tid5");

		// setIndicator(),设置页签上显示的文字或视图

		homeSpec.setIndicator("tid1");
		// These indicator texts only repeat the tags; the visible titles are overwritten later
		// through each tab's android.R.id.title view.
		recommendSpec.setIndicator("tid2");
		attentionSpec.setIndicator("tid3");
		applySpec.setIndicator("tid4");
		messageSpec.setIndicator("tid5");

		// setContent(),设置页签的内容
		homeSpec.setContent(new Intent(this, HomeActivity.class));
		recommendSpec.setContent(new Intent(this, RecommendActivity.class));
		attentionSpec.setContent(new Intent(this, AttentionActivity.class));
		applySpec.setContent(new Intent(this, ApplyActivity.class));
		messageSpec.setContent(new Intent(this, MessageActivity.class));

		// 将TabSpecs对象加入到tabHost对象
		tabHost.addTab(homeSpec);
		tabHost.addTab(recommendSpec);
		tabHost.addTab(attentionSpec);
		tabHost.addTab(applySpec);
		tabHost.addTab(messageSpec);

		// 设置tab导航条背景色
		getTabWidget().setBackgroundColor(Color.TRANSPARENT);

		// Child indexes follow addTab order, so reordering the tabs means changing these indexes
		// as well.
		homeTab = getTabWidget().getChildAt(0);
		recommendTab = getTabWidget().getChildAt(1);
		attentionTab = getTabWidget().getChildAt(2);
		applyTab = getTabWidget().getChildAt(3);
		messageTab = getTabWidget().getChildAt(4);

		homeTab.setBackgroundResource(R.drawable.home_btn_left);
		recommendTab.setBackgroundResource(R.drawable.home_btn_bg_s);
		attentionTab.setBackgroundResource(R.drawable.home_btn_bg_s);
		applyTab.setBackgroundResource(R.drawable.home_btn_bg_s);
		messageTab.setBackgroundResource(R.drawable.home_btn_bg_s);

		// 获取TabHost中显示文字的 TextView对象
		TextView home = (TextView) homeTab.findViewById(android.R.id.title);
		TextView recommend = (TextView) recommendTab
				.findViewById(android.R.id.title);
		TextView attention = (TextView) attentionTab
				.findViewById(android.R.id.title);
		TextView apply = (TextView) applyTab.findViewById(android.R.id.title);
		messageLabel = (TextView) messageTab.findViewById(android.R.id.title);

		// 对每个页签设置一个文字标示作为页签的名称
		home.setText("首页");
		recommend.setText("推荐");
		attention.setText("关注");
		apply.setText("申请");
		messageLabel.setText("消息");

		home.setTextSize(12);
		home.setPadding(0, 0, 4, 0);

		recommend.setTextSize(12);
		recommend.setPadding(0, 0, 4, 0);

		attention.setTextSize(12);
		attention.setPadding(0, 0, 4, 0);

		apply.setTextSize(12);
		apply.setPadding(0, 0, 4, 0);

		messageLabel.setTextSize(12);
		messageLabel.setPadding(0, 0, 4, 0);

		// Lookups by android.R.id.title and android.R.id.icon rely on each indicator view
		// containing those children; a missing one returns null and the next call on it throws
		// NullPointerException.
		homeIcon = (ImageView) homeTab.findViewById(android.R.id.icon);
		recommendIcon = (ImageView) recommendTab
				.findViewById(android.R.id.icon);
		attentionIcon = (ImageView) attentionTab
				.findViewById(android.R.id.icon);
		applyIcon = (ImageView) applyTab.findViewById(android.R.id.icon);
		messageIcon = (ImageView) messageTab.findViewById(android.R.id.icon);

		// Every icon but home's is replaced again a few lines below.
		homeIcon.setBackgroundResource(R.drawable.icon_1_n);
		recommendIcon.setBackgroundResource(R.drawable.icon_2_n);
		attentionIcon.setBackgroundResource(R.drawable.icon_3_n);
		applyIcon.setBackgroundResource(R.drawable.icon_4_n);
		messageIcon.setBackgroundResource(R.drawable.icon_5_n);

		homeIcon.setPadding(0, 0, 0, 0);
		recommendIcon.setPadding(0, 0, 0, 0);
		attentionIcon.setPadding(0, 0, 0, 0);
		applyIcon.setPadding(0, 0, 0, 0);
		messageIcon.setPadding(0, 0, 0, 0);

		/**
		 * 对每个页签设置TabHost背景
		 **/
		recommendTab.setBackgroundResource(R.drawable.home_btn_bg_s);
		// Restyling the other tabs makes the starting look match what TabChangeListener draws for
		// tid1: home highlighted with its _n icon and the rest with their _d icons. The message
		// icon here uses icon_5_d directly, which is also messageIconActive's starting value.
		recommendIcon.setBackgroundResource(R.drawable.icon_2_d);
		attentionTab.setBackgroundResource(R.drawable.home_btn_bg_s);
		attentionIcon.setBackgroundResource(R.drawable.icon_3_d);
		applyTab.setBackgroundResource(R.drawable.home_btn_bg_s);
		applyIcon.setBackgroundResource(R.drawable.icon_4_d);
		messageTab.setBackgroundResource(R.drawable.home_btn_bg_s);
		messageIcon.setBackgroundResource(R.drawable.icon_5_d);
		// The listener is attached after the first tab is already current, so the initial styling
		// above is not produced by TabChangeListener.
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

}
