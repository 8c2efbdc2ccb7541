/*
 * Builds the home screen, which lists upcoming preach sessions and the newest hiring enterprises,
 * and works both online and from a cached copy when offline. onCreate starts the message service
 * and measures the screen. It then either reuses the lists preloaded in HomePageHelper or leaves
 * loading to onResume, which starts a HomeLoadThread behind a progress dialog. The static request
 * and parse helpers take the activity explicitly, fill preachList and newEnterprises, and post
 * arg2-tagged messages to loadHandler. showCompactLayout or showWideLayout puts the matching build
 * method's ScrollView under a title bar. Static flags (shouldReload, loadStage, refreshRequested,
 * firstUpdateCount) are shared by every instance and decide when a reload happens.
 */
package com.cyrevan.homepage.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.homepage.model.EnterpriseInfo;
import com.cyrevan.homepage.model.JobBrief;
import com.cyrevan.homepage.model.JobSummary;
import com.cyrevan.message.service.JobMessageService;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.HomePageHelper;
import com.cyrevan.request.Logger;
import com.cyrevan.request.ToastUtil;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;
import com.cyrevan.util.network.NetworkChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends ClientRootActivity {

	/**
	 * Static, so it outlives a single activity instance. onCreate clears it when preloaded lists
	 * are reused, and onActivityResult or a refresh request sets it. onResume starts a load only
	 * while this is true and loadStage is 1.
	 */
	static boolean shouldReload = true;
	/**
	 * Counts the passes in which parseEnterpriseList hit its entry limit while this was 0 or 1.
	 * Those first two passes post the cache-update message without waiting out the 15-minute
	 * interval.
	 */
	static int firstUpdateCount = 0;
	/**
	 * Load gate read by onResume. At 1 a load may start; onResume raises it to 2 when it starts
	 * one, so later resumes do not reload. Only a refresh request sets it back to 1.
	 */
	private static int loadStage = 1;
	/**
	 * Public so other code can ask for a fresh load. onResume consumes it by clearing both lists,
	 * resetting the gates and setting it back to false.
	 */
	public static boolean refreshRequested = false;
	/**
	 * Filled once per onCreate from the default display; only the pixel width and height are read.
	 */
	private static DisplayMetrics displayMetrics;
	/**
	 * Chooses between the compact and the wide layout builders wherever the screen is redrawn.
	 */
	static boolean smallScreen = false;
	/**
	 * Number of preach entries parsePreachList has accepted since the last reset. onResume and the
	 * rebuild branches zero it so that the five-entry cap starts fresh.
	 */
	int preachCount = 0;
	/**
	 * Raw lists of JobSummary and EnterpriseInfo objects. They may be replaced by the lists held
	 * in HomePageHelper or by the objects read from the cache file, so they are not always owned
	 * by this activity.
	 */
	List preachList;
	List newEnterprises;
	HomeHandler loadHandler;
	private HomeLoadThread loadTask;
	View homeView;
	ProgressDialog progressDialog;
	CyreVanApplication app;
	boolean loaded = false;
	File cacheFile;
	/**
	 * msgUpdate and msgOffline equal the arg2 values 3 and 4 that the parse helpers post as
	 * literals.
	 */
	private final int msgUpdate = 0x0003;
	private final int msgOffline = 0x0004;
	private final int msgLoad = 0x0001;
	private final int msgRetry = 0x0002;
	boolean needsRebuild = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CyreVanApplication)getApplication();
		
		Logger.logInfo("HomeActivity", "在首页启动后开启了一个监听消息的服务");
		// Started on every create and stopped in onDestroy.
		startService(new Intent(this, JobMessageService.class));
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Either side at or below the limit selects the compact layout. A 320x480 screen is small,
		// and so is 480x320; a 480x800 screen is wide.
		if (displayMetrics.widthPixels <= 320 || displayMetrics.heightPixels <= 480) {
			smallScreen = true;
		}
		// Lists that survive are emptied in place rather than replaced, so any other holder of the
		// same list object sees them emptied.
		if (newEnterprises == null) {
			newEnterprises = new ArrayList();
		} else {
			newEnterprises.clear();
		}
		if (preachList == null) {
			preachList = new ArrayList();
		} else {
			preachList.clear();
		}
		if (loadHandler == null) {
			loadHandler = new HomeHandler(this);
		}
		// A new dialog is created per instance; onResume shows it when a load starts, and it is
		// dismissed there when the device is offline.
		progressDialog = new ProgressDialog(this);
		// With network and both lists preloaded by the application, this branch reuses the lists
		// held by HomePageHelper and turns off the reload in onResume; after a failed preload
		// onResume loads them.
		if (networkAvailable
				&& (HomePageHelper.getInstance().getPreachs() != null & HomePageHelper
						.getInstance().getEnterprises() != null)) {
			// Clearing the static flag here also affects later instances until a result or a
			// refresh sets it again.
			shouldReload = false;
			preachList = HomePageHelper.getInstance().getPreachs();
			newEnterprises = HomePageHelper.getInstance().getEnterprises();
			if (smallScreen) {
				showCompactLayout();
			} else {
				showWideLayout();
			}
		}
	}

	/**
	 * Fetches the raw preach-list JSON for the current session and area, passing the literal
	 * arguments 1 and 30. The body is returned unparsed, and any IOException from the HTTP call
	 * goes to the caller.
	 */
	static String requestPreachJson(HomeActivity activity) throws IOException {
		// The network check also overwrites the shared networkAvailable flag, which later decides whether
		// the refresh button and the online path are used. When there is no network, an offline
		// message (arg2 = 4) is posted, but the request still goes ahead.
		if (!(networkAvailable = NetworkChecker.isNetworkAvailable(activity))) {
			Message message = new Message();
			message.arg2 = 4;
			activity.loadHandler.sendMessage(message);
		}
		// The area code comes from the application and may be null or empty; onResume only warns
		// about that, so the URL is still built.
		String url = RequestUrlBuilder.buildUrl(activity, ApiAction.getPreachList,
				CyreVanApplication.sessionId, activity.app.getAreaCode(), 1, 30);
		Logger.logInfo("HomeActivity", "访问 URL" + url.toString());
		return HttpUtil.getUrlContent(url);
	}

	/**
	 * Appends at most five preach sessions dated today or later to activity.preachList. Nothing is
	 * added unless error_code is the string "0".
	 */
	static void parsePreachList(HomeActivity activity, String json) {
		if (!(networkAvailable = NetworkChecker.isNetworkAvailable(activity))) {
			Message message = new Message();
			message.arg2 = 4;
			activity.loadHandler.sendMessage(message);
		}
		try {
			JSONObject object = new JSONObject(json);
			if (object.getString("error_code").equals("0")) {
				JSONArray jsonArray = object.getJSONArray("preachs");
				for (int index = 0; index < jsonArray.length(); index++) {
					JSONObject jsonObject = jsonArray.getJSONObject(index);
					// JobSummary fields are reused: salary holds preach_id, industryType holds the
					// name, companyType holds preach_date and companyScale holds preach_address.
					// Both builders read them back under these getters.
					JobSummary preach = new JobSummary();
					preach.setSalary(jsonObject.getString("preach_id"));
					// Long names are cut to 13 characters plus "...". A 20-character name becomes
					// 16 characters, which the builders' "longer than 16" check then leaves
					// untouched.
					if (jsonObject.getString("preach_name").length() > 13) {
						preach.setIndustryType(jsonObject.getString("preach_name")
								.substring(0, 13) + "...");
					} else {
						preach.setIndustryType(jsonObject.getString("preach_name"));
					}
					String preachDate = jsonObject.getString("preach_date");
					preach.setCompanyType(preachDate);
					Date now = new Date();
					// Today is formatted for each element in the default time zone. The comparison
					// below is a plain string comparison, so a date in the same yyyy-MM-dd form
					// equal to today or later, with or without a trailing time, passes.
					String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
					preach.setCompanyScale(jsonObject.getString("preach_address"));
					// only sessions from today on are listed
					if (preachDate.compareTo(today) >= 0) {
						activity.preachList.add(preach);
						activity.preachCount++;
					}
					// Checked after every element, whether or not it was added. When the fifth
					// entry is accepted the count reaches 5 and the method returns, leaving the
					// rest of the array unread.
					if (activity.preachCount > 4) {
						return;
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing key or malformed JSON, ends parsing here, and the
			// entries added so far stay in the list.
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as requestPreachJson but for the enterprise list, with the arguments 1 and 10.
	 * The URL is not logged.
	 */
	static String requestEnterpriseJson(HomeActivity activity) throws IOException {
		if (!(networkAvailable = NetworkChecker.isNetworkAvailable(activity))) {
			Message message = new Message();
			message.arg2 = 4;
			activity.loadHandler.sendMessage(message);
		}
		return HttpUtil.getUrlContent(RequestUrlBuilder.buildUrl(activity, ApiAction.getEnterpriselist,
				CyreVanApplication.sessionId, activity.app.getAreaCode(), 1, 10));
	}

	/**
	 * Appends enterprises to activity.newEnterprises until preach entries and enterprises together
	 * reach 10, then may post a cache-update message (arg2 = 3).
	 */
	static void parseEnterpriseList(HomeActivity activity, String json) {
		if (!(networkAvailable = NetworkChecker.isNetworkAvailable(activity))) {
			Message message = new Message();
			message.arg2 = 4;
			activity.loadHandler.sendMessage(message);
		}
		try {
			JSONObject object = new JSONObject(json);
			if (object.getString("error_code").equals("0")) {
				JSONArray jsonArray = object.getJSONArray("enterprises");
				for (int index = 0; index < jsonArray.length(); index++) {
					JSONObject jsonObject = jsonArray.getJSONObject(index);
					EnterpriseInfo enterprise = new EnterpriseInfo();
					enterprise.setEnterpriseId(jsonObject.getString("enterprise_id"));
					enterprise.setEnterpriseName(jsonObject.getString("enterprise_name"));
					JSONArray jobArray = jsonObject.optJSONArray("jobs");
					// optJSONArray returns null when "jobs" is absent; such an enterprise is kept
					// with no jobs.
					for (int jobIndex = 0; jobArray != null && jobIndex < jobArray.length(); jobIndex++) {
						JobBrief job = new JobBrief();
						// get returns an Object. An element that is not a JSON object throws
						// ClassCastException, which the outer catch absorbs and which stops the
						// whole parse.
						JSONObject jobObject = (JSONObject) jobArray.get(jobIndex);
						job.setJobId(jobObject.getString("job_id"));
						job.setJobTitle(jobObject.getString("job_title"));
						job.setPublicDate(jobObject.getString("public_date"));
						job.setJobType(jobObject.getString("job_type"));
						Logger.logInfo("HomeActivity", "最新招聘企业 jobid"
								+ jsonObject.getString("enterprise_id") + "I:" + index);
						enterprise.jobs.add(job);
					}
					// preach sessions and enterprises together fill at most 10 entries
					if (index >= 10 - activity.preachList.size()) {
						// The limit depends on how many preach entries were parsed first, so
						// parsePreachList must run before this method. With 3 preach entries the
						// limit is 7: indexes 0 to 6 are appended, and index 7 is parsed but not
						// added before the method returns.
						if (firstUpdateCount == 0 || firstUpdateCount == 1) {
							long currentTimeMillis = System.currentTimeMillis();
							if (firstUpdateCount == 0 || firstUpdateCount == 1) {
								// Records when the cache update was last requested; the 15-minute
								// test below measures from this value.
								CyreVanApplication.lastCacheTime = currentTimeMillis;
								firstUpdateCount++;
							}
							Logger.logInfo("HomeActivity",
									"First 更新缓存消息发出去了*******************************");
							Message message = new Message();
							// The message is posted and the method returns, so the enterprise at
							// the limit index is never added to the list.
							message.arg2 = 3;
							activity.loadHandler.sendMessage(message);
							return;
						}
						Logger.logInfo("HomeActivity",
								"Second 没到时间， 没有缓存 *******************************");
						// the cache is refreshed again after 15 minutes
						if (System.currentTimeMillis() > CyreVanApplication.lastCacheTime + 900000L) {
							Logger.logInfo("HomeActivity",
									"Second 更新缓存消息发出去了*******************************");
							Message message = new Message();
							message.arg2 = 3;
							activity.loadHandler.sendMessage(message);
						}
						// Both branches stop here, so nothing past the limit is ever added,
						// whether or not a message was posted.
						return;
					}
					// If the server returns fewer enterprises than the limit, the loop simply ends
					// and no cache-update message is posted.
					activity.newEnterprises.add(enterprise);
				}
			}
		} catch (Exception e) {
			// As in parsePreachList, an exception keeps the enterprises added so far and skips the
			// cache message.
			e.printStackTrace();
		}
	}

	/**
	 * Builds the compact list, used when smallScreen is true. Each section header is created only
	 * at index 0 inside its loop, so an empty list adds neither a header nor rows. With both lists
	 * empty, the ScrollView holds an empty column.
	 */
	private ScrollView buildHomeView() {

		ScrollView svList = null;
		LinearLayout linlayoutList = null;
		svList = new ScrollView(this);
		// -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT; other numbers are sizes in
		// pixels.
		svList.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

		linlayoutList = new LinearLayout(this);
		linlayoutList.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		linlayoutList.setOrientation(LinearLayout.VERTICAL); // 线性布局竖向排列

		int i = 0;
		// 创建宣讲会列表
		while (i < preachList.size()) {
			if (i == 0) {
				LinearLayout preachHeader = new LinearLayout(this);
				preachHeader.setLayoutParams(new ViewGroup.LayoutParams(-1, 28));
				preachHeader.setBackgroundResource(R.drawable.gray);
				TextView headerTitle = new TextView(this);
				LinearLayout.LayoutParams lowParams = new LinearLayout.LayoutParams(
						-2, 40);
				ImageView headerIcon = new ImageView(this);
				headerIcon.setImageResource(R.drawable.speachicon);
				headerIcon.setPadding(2, 4, 0, 0);

				headerTitle.setLayoutParams(lowParams);
				headerTitle.setTextSize(18);
				headerTitle.setTextColor(getResources().getColor(R.color.tv4));
				headerTitle.setText("宣讲会");
				TextView moreLink = new TextView(this);
				moreLink.setLayoutParams(lowParams);
				moreLink.setTextSize(18);
				moreLink.setTextColor(getResources().getColor(R.color.tv4));
				// The large left padding pushes the "more" link toward the right edge of the
				// 28-pixel header row.
				moreLink.setPadding(180, 0, 0, 0);
				moreLink.setText("更多...");
				moreLink.setOnClickListener(new PreachListClickListener(this));
				preachHeader.addView(headerIcon);
				preachHeader.addView(headerTitle);
				preachHeader.addView(moreLink);
				linlayoutList.addView(preachHeader);
			}

			// Empty TextViews with fixed widths serve as horizontal spacers before and after the
			// icon.
			TextView leftGap = new TextView(this);
			RelativeLayout.LayoutParams leftGapParams = new RelativeLayout.LayoutParams(
					20, -2);
			leftGap.setLayoutParams(leftGapParams);
			ImageView imAA2 = new ImageView(this);
			imAA2.setImageResource(R.drawable.preachicon);
			imAA2.setPadding(0, 5, 0, 0);
			RelativeLayout.LayoutParams limAA2 = new RelativeLayout.LayoutParams(
					-2, -2);
			imAA2.setLayoutParams(limAA2);
			TextView iconGap = new TextView(this);
			RelativeLayout.LayoutParams iconGapParams = new RelativeLayout.LayoutParams(
					15, -2);
			iconGap.setLayoutParams(iconGapParams);
			TextView preachItem = new TextView(this);
			RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
					-2, -2);
			preachItem.setLayoutParams(nameParams);
			preachItem.setTextSize(17);
			// Names longer than 16 characters are cut to 15. A 17-character name shows 15, while
			// the 16-character names that parsePreachList produces show in full.
			if (((JobSummary) preachList.get(i)).getIndustryType() != null) {
				if (((JobSummary) preachList.get(i)).getIndustryType().length() > 16) {
					preachItem.setText(((JobSummary) preachList.get(i))
							.getIndustryType().substring(0, 15));
				} else {
					preachItem.setText(((JobSummary) preachList.get(i))
							.getIndustryType());
				}
			}
			preachItem.setPadding(0, 2, 0, 0);
			preachItem.setTextColor(getResources().getColor(R.color.test));
			LinearLayout preachLin = new LinearLayout(this);
			preachLin.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
			preachLin.addView(leftGap);
			preachLin.addView(imAA2);
			preachLin.addView(iconGap);
			preachLin.addView(preachItem);
			TextView preachTime = new TextView(this);
			LinearLayout.LayoutParams lpTime = new LinearLayout.LayoutParams(
					-2, 27);
			lpTime.setMargins(0, 4, 0, 0);
			preachTime.setLayoutParams(lpTime);
			preachTime.setTextSize(15);
			preachTime.setTextColor(getResources().getColor(R.color.tv3));
			// The run of leading spaces indents the date and address lines so they sit under the
			// name, clear of the icon.
			preachTime.setText("             "
					+ ((JobSummary) preachList.get(i)).getCompanyType());
			final TextView preachAddress = new TextView(this);
			LinearLayout.LayoutParams lpAddress = new LinearLayout.LayoutParams(
					-2, 27);
			lpAddress.setMargins(0, 0, 0, 0);
			preachAddress.setLayoutParams(lpAddress);
			preachAddress
					.setTextColor(getResources().getColor(R.color.tv3));
			preachAddress.setTextSize(15);
			// Addresses longer than 18 characters are cut to 17; at 18 or fewer they show whole.
			if (((JobSummary) preachList.get(i)).getCompanyScale().length() > 18) {
				preachAddress.setText("             "
						+ ((JobSummary) preachList.get(i)).getCompanyScale()
								.substring(0, 17));
			} else {
				preachAddress.setText("             "
						+ ((JobSummary) preachList.get(i)).getCompanyScale());
			}
			LinearLayout preachAll = new LinearLayout(this);
			preachAll.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
			preachAll.setOrientation(1);
			preachAll.addView(preachLin);
			preachAll.addView(preachTime);
			preachAll.addView(preachAddress);
			// The id comes from the salary field, which holds preach_id. The second argument is
			// the companyScale value, which parsePreachList fills from preach_address.
			final String preachId = ((JobSummary) preachList.get(i))
					.getSalary();
			Logger.logInfo("pid", preachId);
			final String preachNameStr = ((JobSummary) preachList.get(i))
					.getCompanyScale();
			preachAll
					.setOnClickListener(new PreachInfoClickListener(this,
							preachId, preachNameStr));
			// Rows alternate between two backgrounds by index parity, starting with button_ani2 at
			// index 0.
			if (i % 2 == 0) {
				preachAll.setBackgroundResource(R.drawable.button_ani2);
			} else {
				preachAll.setBackgroundResource(R.drawable.button_ani);
			}
			linlayoutList.addView(preachAll);
			i++;
		}

		int k = 0;
		// 创建新职位列表
		while (k < newEnterprises.size()) {
			if (k == 0) {
				LinearLayout enterpriseHeader = new LinearLayout(this);
				enterpriseHeader.setLayoutParams(new ViewGroup.LayoutParams(-1, 28));
				enterpriseHeader.setBackgroundResource(R.drawable.gray);
				final TextView headerTitle = new TextView(this);
				LinearLayout.LayoutParams lowParams = new LinearLayout.LayoutParams(
						-2, 40);
				ImageView headerIcon = new ImageView(this);
				headerIcon.setImageResource(R.drawable.speachicon);
				headerIcon.setPadding(2, 4, 0, 0);
				headerTitle.setLayoutParams(lowParams);
				headerTitle.setTextSize(18);
				headerTitle.setTextColor(getResources().getColor(R.color.tv4));
				headerTitle.setText("最新招聘企业");
				TextView moreLink = new TextView(this);
				moreLink.setLayoutParams(lowParams);
				moreLink.setTextSize(18);
				moreLink.setTextColor(getResources().getColor(R.color.tv4));
				moreLink.setPadding(130, 0, 0, 0);
				moreLink.setText("更多...");
				moreLink.setOnClickListener(new NewJobClickListener(this));
				enterpriseHeader.addView(headerIcon);
				enterpriseHeader.addView(headerTitle);
				enterpriseHeader.addView(moreLink);
				linlayoutList.addView(enterpriseHeader);
			}

			TextView leftGap = new TextView(this);
			RelativeLayout.LayoutParams leftGapParams = new RelativeLayout.LayoutParams(
					20, -2);
			leftGap.setLayoutParams(leftGapParams);
			ImageView imAA = new ImageView(this);
			imAA.setImageResource(R.drawable.newjob);
			imAA.setPadding(0, 5, 0, 0);
			RelativeLayout.LayoutParams limAA = new RelativeLayout.LayoutParams(
					-2, -2);
			imAA.setLayoutParams(limAA);
			TextView iconGap = new TextView(this);
			RelativeLayout.LayoutParams iconGapParams = new RelativeLayout.LayoutParams(
					15, -2);
			iconGap.setLayoutParams(iconGapParams);

			TextView tvB2 = new TextView(this);
			RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
					-2, -2);
			tvB2.setTextColor(getResources().getColor(R.color.test));
			tvB2.setTextSize(18);
			tvB2.setLayoutParams(nameParams);
			// Names of 13 or more characters are cut to exactly 13, so a 13-character name looks
			// the same either way.
			if (((EnterpriseInfo) newEnterprises.get(k)).getEnterpriseName()
					.length() >= 13) {
				tvB2.setText(((EnterpriseInfo) newEnterprises.get(k))
						.getEnterpriseName().substring(0, 13));
			} else {
				tvB2.setText(((EnterpriseInfo) newEnterprises.get(k))
						.getEnterpriseName());
			}
			LinearLayout lldt = new LinearLayout(this);
			lldt.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
			lldt.addView(leftGap);
			lldt.addView(imAA);
			lldt.addView(iconGap);
			lldt.addView(tvB2);

			TextView tvD = new TextView(this);
			LinearLayout.LayoutParams rl22 = new LinearLayout.LayoutParams(-2,
					27);
			rl22.setMargins(0, 4, 0, 0);
			tvD.setLayoutParams(rl22);
			tvD.setTextSize(15);
			tvD.setTextColor(getResources().getColor(R.color.tv3));
			// An enterprise without jobs shows no date.
			tvD.setText("             "
					+ (((EnterpriseInfo) newEnterprises.get(k)).jobs.isEmpty() ? ""
							: ((JobBrief) ((EnterpriseInfo) newEnterprises.get(k)).jobs
									.get(0)).getPublicDate()));

			TextView tvE = new TextView(this);
			LinearLayout.LayoutParams rl33 = new LinearLayout.LayoutParams(-2,
					27);
			rl33.setMargins(0, 0, 0, 0);
			tvE.setLayoutParams(rl33);
			tvE.setTextSize(15);
			tvE.setTextColor(getResources().getColor(R.color.tv3));
			// The count shown is the number of jobs parsed for this enterprise, which is 0 when
			// "jobs" was absent.
			tvE.setText("             最新发布职位 "
					+ ((EnterpriseInfo) newEnterprises.get(k)).jobs.size()
					+ "个");

			final String enterpriseId = ((EnterpriseInfo) newEnterprises.get(k))
					.getEnterpriseId();
			final String enterpriseName = ((EnterpriseInfo) newEnterprises
					.get(k)).getEnterpriseName();

			LinearLayout llstr = new LinearLayout(this);
			llstr.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
			llstr.setOrientation(1);
			llstr.addView(lldt);
			llstr.addView(tvD);
			llstr.addView(tvE);
			// Each row's listener receives that enterprise's id and full, untruncated name.
			llstr.setOnClickListener(new EnterpriseClickListener(this, enterpriseId,
					enterpriseName));
			if (k % 2 == 0) {
				llstr.setBackgroundResource(R.drawable.button_ani2);
			} else {
				llstr.setBackgroundResource(R.drawable.button_ani);
			}
			linlayoutList.addView(llstr);
			k++;
		}

		svList.addView(linlayoutList);
		return svList;
	}

	/**
	 * Wide-screen version of buildHomeView. It uses 40-pixel headers, wider spacers, larger name
	 * text and shows addresses without truncation. Its rows and "more" links use a different set
	 * of listener classes.
	 */
	private ScrollView buildWideHomeView() {
		ScrollView svList = null;
		LinearLayout linlayoutList = null;
		svList = new ScrollView(this);
		svList.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

		linlayoutList = new LinearLayout(this);
		linlayoutList.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		linlayoutList.setOrientation(LinearLayout.VERTICAL); // 线性布局竖向排列

		int i = 0;
		// The size checks only skip loops that would not run anyway; empty lists still add no
		// header.
		if (preachList.size() != 0) {
			while (i < preachList.size()) {
				if (i == 0) {
					LinearLayout preachHeader = new LinearLayout(this);
					preachHeader.setLayoutParams(new ViewGroup.LayoutParams(-1, 40));
					preachHeader.setBackgroundResource(R.drawable.gray);
					TextView headerTitle = new TextView(this);
					LinearLayout.LayoutParams lowParams = new LinearLayout.LayoutParams(
							-2, 40);
					ImageView headerIcon = new ImageView(this);
					headerIcon.setImageResource(R.drawable.speachicon);
					headerIcon.setPadding(2, 5, 0, 0);
					headerTitle.setLayoutParams(lowParams);
					headerTitle.setTextSize(18);
					headerTitle.setTextColor(getResources().getColor(R.color.tv4));
					headerTitle.setText("宣讲会");
					TextView moreLink = new TextView(this);
					moreLink.setLayoutParams(lowParams);
					moreLink.setTextSize(18);
					moreLink.setTextColor(getResources().getColor(R.color.tv4));
					// Wider padding than the compact header, tuned for screens above 320x480.
					moreLink.setPadding(280, 0, 0, 0);
					moreLink.setText("更多...");
					moreLink.setOnClickListener(new PreachListShortcutListener(this));
					preachHeader.addView(headerIcon);
					preachHeader.addView(headerTitle);
					preachHeader.addView(moreLink);
					linlayoutList.addView(preachHeader);
				}

				TextView leftGap = new TextView(this);
				RelativeLayout.LayoutParams leftGapParams = new RelativeLayout.LayoutParams(
						20, -2);
				leftGap.setLayoutParams(leftGapParams);
				ImageView imAA2 = new ImageView(this);
				imAA2.setImageResource(R.drawable.preachicon);
				imAA2.setPadding(0, 5, 0, 0);
				RelativeLayout.LayoutParams limAA2 = new RelativeLayout.LayoutParams(
						-2, -2);
				imAA2.setLayoutParams(limAA2);
				TextView iconGap = new TextView(this);
				RelativeLayout.LayoutParams iconGapParams = new RelativeLayout.LayoutParams(
						30, -2);
				iconGap.setLayoutParams(iconGapParams);
				TextView preachItem = new TextView(this);
				RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
						-2, -2);
				preachItem.setLayoutParams(nameParams);
				preachItem.setTextSize(18);
				Logger.logInfo("HomeActivity",
						"Preach  Name :"
								+ ((JobSummary) preachList.get(i))
										.getIndustryType());

				// Same 16-to-15 cut as the compact builder; here the name is logged first, and
				// there is no check for a null name before its length is read.
				if (((JobSummary) preachList.get(i)).getIndustryType()
						.length() > 16) {
					preachItem.setText(((JobSummary) preachList.get(i))
							.getIndustryType().substring(0, 15));
				} else {
					preachItem.setText(((JobSummary) preachList.get(i))
							.getIndustryType());
				}
				preachItem.setTextColor(getResources().getColor(R.color.test));
				LinearLayout preachLin = new LinearLayout(this);
				preachLin.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				preachLin.addView(leftGap);
				preachLin.addView(imAA2);
				preachLin.addView(iconGap);
				preachLin.addView(preachItem);
				TextView preachTime = new TextView(this);
				LinearLayout.LayoutParams lpTime = new LinearLayout.LayoutParams(
						-2, 27);
				lpTime.setMargins(0, 4, 0, 0);
				preachTime.setLayoutParams(lpTime);
				preachTime.setTextSize(15);
				preachTime.setTextColor(getResources().getColor(R.color.tv3));
				preachTime.setText("             "
						+ ((JobSummary) preachList.get(i)).getCompanyType());
				TextView preachAddress = new TextView(this);
				LinearLayout.LayoutParams lpAddress = new LinearLayout.LayoutParams(
						-2, 27);
				lpAddress.setMargins(0, 5, 0, 0);
				preachAddress.setLayoutParams(lpAddress);
				preachAddress.setTextColor(getResources().getColor(
						R.color.tv3));
				preachAddress.setTextSize(15);
				// Unlike the compact builder, the full address is shown.
				preachAddress.setText("             "
						+ ((JobSummary) preachList.get(i)).getCompanyScale());
				LinearLayout preachAll = new LinearLayout(this);
				preachAll.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				preachAll.setOrientation(1);
				preachAll.addView(preachLin);
				preachAll.addView(preachTime);
				preachAll.addView(preachAddress);
				final String preachId = ((JobSummary) preachList.get(i))
						.getSalary();
				final String preachNameStr = ((JobSummary) preachList.get(i))
						.getCompanyScale();
				// The same id and address values as in the compact builder are passed, but to
				// PreachClickListener.
				preachAll
						.setOnClickListener(new PreachClickListener(this,
								preachId, preachNameStr));
				if (i % 2 == 0) {
					preachAll.setBackgroundResource(R.drawable.button_ani2);
				} else {
					preachAll.setBackgroundResource(R.drawable.button_ani);
				}
				linlayoutList.addView(preachAll);
				i++;
			}
		}

		int k = 0;
		if (newEnterprises.size() != 0) {
			while (k < newEnterprises.size()) {
				if (k == 0) {
					LinearLayout enterpriseHeader = new LinearLayout(this);
					enterpriseHeader.setLayoutParams(new ViewGroup.LayoutParams(-1, 40));
					enterpriseHeader.setBackgroundResource(R.drawable.gray);
					TextView headerTitle = new TextView(this);
					LinearLayout.LayoutParams lowParams = new LinearLayout.LayoutParams(
							-2, 40);
					ImageView headerIcon = new ImageView(this);
					headerIcon.setImageResource(R.drawable.speachicon);
					headerIcon.setPadding(2, 5, 0, 0);
					headerTitle.setLayoutParams(lowParams);
					headerTitle.setTextSize(18);
					headerTitle.setTextColor(getResources().getColor(R.color.tv4));
					headerTitle.setText("最新招聘企业");
					TextView moreLink = new TextView(this);
					moreLink.setLayoutParams(lowParams);
					moreLink.setTextSize(18);
					moreLink.setTextColor(getResources().getColor(R.color.tv4));
					moreLink.setPadding(200, 0, 0, 0);
					moreLink.setText("更多...");
					moreLink.setOnClickListener(new NewJobListClickListener(this));
					enterpriseHeader.addView(headerIcon);
					enterpriseHeader.addView(headerTitle);
					enterpriseHeader.addView(moreLink);
					linlayoutList.addView(enterpriseHeader);
				}
				TextView leftGap = new TextView(this);
				RelativeLayout.LayoutParams leftGapParams = new RelativeLayout.LayoutParams(
						20, -2);
				leftGap.setLayoutParams(leftGapParams);
				ImageView imAA = new ImageView(this);
				imAA.setImageResource(R.drawable.newjob);
				imAA.setPadding(0, 4, 0, 0);
				RelativeLayout.LayoutParams limAA = new RelativeLayout.LayoutParams(
						-2, -2);
				imAA.setLayoutParams(limAA);
				TextView iconGap = new TextView(this);
				RelativeLayout.LayoutParams iconGapParams = new RelativeLayout.LayoutParams(
						30, -2);
				iconGap.setLayoutParams(iconGapParams);
				TextView tvB2 = new TextView(this);
				RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
						-2, -2);
				tvB2.setTextColor(getResources().getColor(R.color.test));
				tvB2.setTextSize(19);
				tvB2.setLayoutParams(nameParams);
				if (((EnterpriseInfo) newEnterprises.get(k)).getEnterpriseName()
						.length() >= 13) {
					tvB2.setText(((EnterpriseInfo) newEnterprises.get(k))
							.getEnterpriseName().substring(0, 13));
				} else {
					tvB2.setText(((EnterpriseInfo) newEnterprises.get(k))
							.getEnterpriseName());
				}
				LinearLayout lldt = new LinearLayout(this);
				lldt.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				lldt.addView(leftGap);
				lldt.addView(imAA);
				lldt.addView(iconGap);
				lldt.addView(tvB2);
				TextView tvD = new TextView(this);
				LinearLayout.LayoutParams rl22 = new LinearLayout.LayoutParams(
						-2, 27);
				rl22.setMargins(0, 6, 0, 0);
				tvD.setLayoutParams(rl22);
				tvD.setTextSize(15);
				tvD.setTextColor(getResources().getColor(R.color.tv3));
				tvD.setText("             "
						+ (((EnterpriseInfo) newEnterprises.get(k)).jobs.isEmpty() ? ""
								: ((JobBrief) ((EnterpriseInfo) newEnterprises.get(k)).jobs
										.get(0)).getPublicDate()));

				TextView tvE = new TextView(this);
				LinearLayout.LayoutParams rl33 = new LinearLayout.LayoutParams(
						-2, 27);
				rl33.setMargins(0, 5, 0, 0);
				tvE.setLayoutParams(rl33);
				tvE.setTextSize(15);
				tvE.setTextColor(getResources().getColor(R.color.tv3));
				tvE.setText("             最新发布职位 "
						+ ((EnterpriseInfo) newEnterprises.get(k)).jobs.size()
						+ "个");

				LinearLayout llstr = new LinearLayout(this);
				llstr.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				llstr.setOrientation(1);
				llstr.addView(lldt);
				llstr.addView(tvD);
				llstr.addView(tvE);

				final String enterpriseId = ((EnterpriseInfo) newEnterprises.get(k))
						.getEnterpriseId();
				final String enterpriseName = ((EnterpriseInfo) newEnterprises
						.get(k)).getEnterpriseName();

				llstr.setOnClickListener(new HomeEnterpriseClickListener(this,
						enterpriseId, enterpriseName));
				if (k % 2 == 0) {
					llstr.setBackgroundResource(R.drawable.button_ani2);
				} else {
					llstr.setBackgroundResource(R.drawable.button_ani);
				}
				linlayoutList.addView(llstr);
				k++;
			}
		}
		svList.addView(linlayoutList);
		return svList;
	}

	/**
	 * Replaces the whole content view with a title bar over either the compact list or a
	 * placeholder while the data reloads. The FrameLayout stacks the refresh image on top of the
	 * title text.
	 */
	public void showCompactLayout() {
		LinearLayout linlayoutList = new LinearLayout(this);
		linlayoutList.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		linlayoutList.setOrientation(LinearLayout.VERTICAL); // 线性布局竖向排列

		FrameLayout fll = new FrameLayout(this);
		fll.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		TextView tvT0 = new TextView(this);
		tvT0.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		tvT0.setBackgroundResource(R.drawable.topbg);
		tvT0.setTextColor(Color.WHITE);
		tvT0.setTextSize(24);
		tvT0.setText("示 例");
		tvT0.setGravity(Gravity.CENTER);
		ImageView imgT0 = new ImageView(this);
		imgT0.setImageResource(R.drawable.refresh_button);
		// The left padding moves the refresh image to the right end of the title bar on a small
		// screen.
		imgT0.setPadding(275, 12, 0, 0);

		imgT0.setOnClickListener(new HomeReloadListener(this));

		// Offline, the refresh image is hidden, so no reload can be started from the title bar.
		if (!networkAvailable) {
			imgT0.setVisibility(View.GONE);
		}
		fll.addView(tvT0);
		fll.addView(imgT0);
		linlayoutList.addView(fll);
		// Only when loaded and needsRebuild are both true does this call clear the data and start
		// a new load; in every other case the list is built from the current contents.
		if (!loaded || !needsRebuild) {
			linlayoutList.addView(buildHomeView());
			
		} else {
			// Cleared before the load starts, so the next call after the load builds the list
			// instead of starting another load.
			needsRebuild = false;
			homeView = View.inflate(this, R.layout.home_activity, null);
			// Counters and lists are reset before the thread starts, so the parse helpers fill
			// empty lists and the preach cap counts from zero.
			preachCount = 0;
			preachList.clear();
			newEnterprises.clear();
			loadTask = new HomeLoadThread(this);
			loadTask.start();
			// The inflated layout stands in for the list until the content is replaced again.
			linlayoutList.addView(homeView);
		}
		setContentView(linlayoutList);
		
	}

	/**
	 * Wide counterpart of showCompactLayout: the refresh image sits at a larger offset and uses
	 * HomeRefreshListener, and the rebuild branch follows the same reset-then-load order.
	 */
	public void showWideLayout() {
		LinearLayout linlayoutList = new LinearLayout(this);
		linlayoutList.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		linlayoutList.setOrientation(LinearLayout.VERTICAL); // 线性布局竖向排列

		FrameLayout fll = new FrameLayout(this);
		fll.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		TextView tvT1 = new TextView(this);
		tvT1.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		tvT1.setBackgroundResource(R.drawable.topbg);
		tvT1.setTextColor(Color.WHITE);
		tvT1.setTextSize(24);
		tvT1.setText("示 例");
		tvT1.setGravity(Gravity.CENTER);
		ImageView imgT1 = new ImageView(this);
		imgT1.setImageResource(R.drawable.refresh_button);
		imgT1.setPadding(411, 18, 0, 0);
		if (!networkAvailable) {
			imgT1.setVisibility(View.GONE);
		}
		imgT1.setOnClickListener(new HomeRefreshListener(this));

		fll.addView(tvT1);
		fll.addView(imgT1);
		linlayoutList.addView(fll);
		if (!loaded || !needsRebuild) {
			linlayoutList.addView(buildWideHomeView());
		} else {
			needsRebuild = false;
			homeView = View.inflate(this, R.layout.home_activity, null);
			preachCount = 0;
			preachList.clear();
			newEnterprises.clear();
			loadTask = new HomeLoadThread(this);
			loadTask.start();
			linlayoutList.addView(homeView);
		}
		setContentView(linlayoutList);
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (resultCode) {
		case RESULT_OK:
			// A missing "flag3" extra counts as true, so any OK result asks for a reload. That
			// only takes effect in onResume if loadStage is also 1.
			boolean booleanExtra = intent.getBooleanExtra("flag3", true);
			shouldReload = booleanExtra;
			break;
		}
		// Any result code other than RESULT_OK leaves shouldReload as it was.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	protected void onDestroy() {
		// Stops the service that onCreate started.
		stopService(new Intent(this, JobMessageService.class));
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event opens the exit dialog; auto-repeated events from a held key
		// (repeat count above 0) do not stack more dialogs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.exit2)
					.setTitle(R.string.Theme_promptTitle)
					.setMessage(R.string.exit_prompt_msg)
					.setPositiveButton(R.string.ok_btn,
							new ExitDialogClickListener(this))
					.setNegativeButton(R.string.cancle_btn,
							new HomeDismissDialogListener(this))
					.create().show();
		}
		// False is returned for every key, including Back, and super.onKeyDown is not called.
		return false;
	}

	/**
	 * Online, it may start the one load allowed per loadStage cycle. Offline, it reads the cached
	 * lists from storage and redraws the screen from them.
	 */
	protected void onResume() {
		super.onResume();
		// A pending refresh reopens the load gate and empties both lists before the online or
		// offline path runs.
		if (refreshRequested) {
			shouldReload = true;
			loadStage = 1;
			needsRebuild = false;
			refreshRequested = false;
			preachList.clear();
			newEnterprises.clear();
		}
		// Reset on every resume, so the five-entry preach cap starts from zero for any load
		// started below.
		preachCount = 0;
		if (networkAvailable) {
			// A missing area code only produces a warning; the load below still runs with it.
			if (app.getAreaCode() == null || app.getAreaCode().equals("")) {
				ToastUtil.showLongToast(this, "请选择地区！");
			}
		// After this check loadStage becomes 2, so only a refresh request lets a later resume
		// start another load.
		if (shouldReload && loadStage == 1) {
			loadStage++;
			progressDialog.setMessage("正在加载数据请稍等");
			progressDialog.show();
			loadTask = new HomeLoadThread(this);
			loadTask.start();

		}
		} else {
			// Offline path: the dialog and the placeholder view are hidden before the cached lists
			// are drawn.
			Toast.makeText(this, "没有可用的网络", Toast.LENGTH_LONG).show();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (homeView != null) {
				homeView.setVisibility(View.GONE);
			}
			
			// offline: show the last cached home page lists
			final File file = new File(
					"/mnt/sdcard/cyrevan/cache/homepage");
			try {
				FileInputStream fistrem = new FileInputStream(file);
				ObjectInputStream obin;
					// Reads through the class filter in openCacheStream instead of a plain
					// ObjectInputStream.
					obin = openCacheStream(fistrem);
				// Each list is replaced as soon as it is read. If the second read fails,
				// preachList already holds cached data while newEnterprises keeps its old
				// contents.
				preachList = (List) obin.readObject();
				newEnterprises = (List) obin.readObject();
				obin.close();
				Logger.logInfo("HomeActivity", "preachList&newList:size" + preachList.size() + "&" + newEnterprises.size());
				// The chosen builder redraws the screen from the cached lists.
				if (smallScreen) {
					showCompactLayout();
				} else {
					showWideLayout();
				}
				
			} catch (FileNotFoundException e) {
				// A missing cache file leaves the current lists and screen unchanged; the only
				// sign is the printed stack trace.
				e.printStackTrace();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				// InvalidClassException is a subclass of IOException, so a class rejected by
				// openCacheStream's filter ends up here as well.
				e.printStackTrace(); 
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Wraps the stream in an ObjectInputStream that checks each class name before resolving it and
	 * throws InvalidClassException for any name outside the allowed groups.
	 */
	private static ObjectInputStream openCacheStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				String name = desc.getName();
				int dims = 0;
				// Counts leading '[' characters to find array dimensions. For "[[I" the count is 2
				// and the element part is "I".
				while (dims < name.length() && name.charAt(dims) == '[') {
					dims++;
				}
				String element = name.substring(dims);
				// Object arrays name their element as "L<class>;", so "[Ljava.lang.String;"
				// becomes "java.lang.String" before the prefix test.
				if (dims > 0 && element.startsWith("L") && element.endsWith(";")) {
					element = element.substring(1, element.length() - 1);
				}
				// Four groups pass: arrays of primitives (a one-letter element), java.lang classes
				// outside java.lang.reflect, java.util classes, and the home page model classes. A
				// non-array name such as "java.util.ArrayList" passes on its prefix alone.
				boolean allowed = (dims > 0 && element.length() == 1)
						|| (element.startsWith("java.lang.") && !element.startsWith("java.lang.reflect."))
						|| element.startsWith("java.util.")
						|| element.startsWith("com.cyrevan.homepage.model.");
				if (!allowed) {
					throw new InvalidClassException(name, "unexpected class in home page cache");
				}
				// Accepted names are resolved by the standard lookup, which can still throw
				// ClassNotFoundException.
				return super.resolveClass(desc);
			}
		};
	}
}
