/*
 * Shows a paged list of enterprises, each with at most one job, and loads further pages as the
 * list scrolls. Whenever needsRefresh is set, onResume resets the paging state, clears the shown
 * rows and starts a NewJobListLoadThread; loadNextPage advances pageIndex and starts another
 * worker. fetchEnterpriseList requests 30 entries from pageIndex, parseEnterpriseList collects the
 * parsed enterprises into pageEnterprises, and bindAdapter attaches one adapter over enterprises
 * to the list. onActivityResult lets a returning screen decide, through its "flag5" extra, whether
 * the next onResume reloads.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.request.ApiAction;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.homepage.adapter.NewJobAdapter;
import com.cyrevan.homepage.model.EnterpriseInfo;
import com.cyrevan.homepage.model.JobBrief;
import com.cyrevan.request.Logger;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用：职位类别职位列表的Acivity <br>
 *
 */
public class NewJobListActivity extends ClientRootActivity {
	/**
	 * Backing list of the adapter; a refresh clears it in place, so the adapter keeps holding the
	 * same list object.
	 */
	ArrayList enterprises;
	ArrayList pageEnterprises = new ArrayList(); // 后台线程解析出的本页企业
	boolean loadingPage;
	NewJobListHandler listHandler;
	ListView listView;
	NewJobAdapter enterpriseAdapter;
	CyreVanApplication app;
	/**
	 * needsRefresh starts true, so the first onResume loads the first page.
	 */
	boolean titleProgressVisible, needsRefresh = true;
	View loadingView;
	NewJobListLoadThread refreshTask;
	View progressBarTitle;
	private View titleBar;
	private Button refreshButton;
	private Button backButton;

	String lastResponse, errorMessage = "错误";
	/**
	 * Static, so the value is shared by all instances and outlives any one activity; it starts at
	 * 1 and grows by 30 per page.
	 */
	static int pageIndex = 1;
	private final int initialPage = 1;
	boolean reachedEnd = false;

	int scrollOffset = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_newjoblist);

		listHandler = new NewJobListHandler(this);
		enterprises = new ArrayList();
		app = (CyreVanApplication) this.getApplication();

		progressBarTitle = this.findViewById(R.id.progressBartitle);
		titleBar = (View) findViewById(R.id.freelook_title3);
		refreshButton = (Button) titleBar.findViewById(R.id.refresh);
		refreshButton.setVisibility(View.VISIBLE);
		titleProgressVisible = true;
		progressBarTitle.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new NewJobListRefreshListener(NewJobListActivity.this));
		backButton = (Button) titleBar.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new NewJobListCancelListener(NewJobListActivity.this));
		loadingView = (View) findViewById(R.id.progressBar4);
		listView = (ListView) findViewById(R.id.newjoblistview);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDividerHeight(0);
		listView.setOnScrollListener(new NewJobListScrollListener(NewJobListActivity.this));
	}

	/**
	 * Returns 0 only when error_code is "0" and the array is non-empty. An empty array sets
	 * reachedEnd and the end-of-list message, a non-zero code copies error_desc into errorMessage,
	 * and any parse failure resets the message to "错误"; all three cases return -1.
	 */
	final int parseEnterpriseList(String responseText) {
		try {
			JSONObject jsonObject = new JSONObject(responseText);
			if (jsonObject.getString("error_code").equals("0")) {
				JSONArray jsonArray = jsonObject.getJSONArray("enterprises");
				if (jsonArray.length() == 0) {
					errorMessage = "已到底页";
					reachedEnd = true;
					return -1;
				} else {
					Logger.logInfo("NewJobListActivity", "jsonArray.length():" + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjSon = jsonArray.getJSONObject(i);
						EnterpriseInfo enterprise = new EnterpriseInfo();
						enterprise.setEnterpriseId(jsonObjSon.getString("enterprise_id"));
						enterprise.setEnterpriseName(jsonObjSon.getString("enterprise_name"));

						// optJSONArray returns null when "jobs" is absent; the enterprise is then
						// kept with no jobs, as with an empty array.
						JSONArray jobs = jsonObjSon.optJSONArray("jobs");
						JobBrief job = new JobBrief();
						// Only the first job of each enterprise is kept; an enterprise without
						// jobs is still added.
						if (jobs != null && jobs.length() > 0) {
							JSONObject jobsJSonObj = (JSONObject) jobs.get(0);
							job.setJobId(jobsJSonObj.getString("job_id"));
							job.setJobTitle(jobsJSonObj.getString("job_title"));
							job.setPublicDate(jobsJSonObj.getString("public_date"));
							job.setJobType(jobsJSonObj.getString("job_type"));
							enterprise.jobs.add(job);
						}
						pageEnterprises.add(enterprise);
					}
				}
				return 0;
			} else {
				errorMessage = jsonObject.getString("error_desc");
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = "错误";
		}
		return -1;
	}

	/**
	 * 绑定列表适配器
	 */
	void bindAdapter() {
		// The adapter is created once over enterprises, and it is set with its click listener only
		// while the list holds no NewJobAdapter, so repeated calls change nothing.
		if (enterpriseAdapter == null) {
			enterpriseAdapter = new NewJobAdapter(this, enterprises);
		}
		if (!(listView.getAdapter() instanceof NewJobAdapter)) {
			listView.setAdapter(enterpriseAdapter);
			listView.setOnItemClickListener(new NewJobListItemClickListener(this));
		}
	}

	static void resetPageIndex() {
		pageIndex = 1;
	}

	/**
	 * 请求公司列表，每页30条
	 *
	 * @return API返回的JSON字串
	 */
	String fetchEnterpriseList() throws IOException {
		// The page size of 30 matches the step that loadNextPage adds to pageIndex.
		return HttpUtil.getUrlContent(RequestUrlBuilder.buildUrl(this, ApiAction.getEnterpriselist, CyreVanApplication.sessionId,
				app.getAreaCode(), Integer.valueOf(pageIndex), Integer.valueOf(30)));
	}

	void requestRefresh() {
		needsRefresh = true;
	}

	public final void loadNextPage() {
		Logger.logInfo("NewJobListActivity", "进行翻页了*******************************************************");
		// pageIndex is advanced before the worker starts, so the fetch reads the new value: 1,
		// then 31, then 61.
		pageIndex = pageIndex + 30;
		NewJobListLoadThread worker = new NewJobListLoadThread(NewJobListActivity.this);
		// Shows either the title-bar spinner or the bottom loading view, according to
		// titleProgressVisible.
		if (titleProgressVisible) {
			progressBarTitle.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
		} else {
			progressBarTitle.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		}
		worker.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent params) {
		switch (resultCode) {
		case RESULT_OK:
			// On return, onActivityResult runs before onResume, so this extra decides whether the
			// list reloads; a missing extra counts as true, and other result codes leave
			// needsRefresh unchanged.
			this.needsRefresh = params.getBooleanExtra("flag5", true);
		}
		super.onActivityResult(requestCode, resultCode, params);
	}

	@Override
	protected void onResume() {
		// Paging is reset only with a refresh; otherwise the rows shown and their paging stay.
		if (needsRefresh) {
			pageIndex = 1;
			reachedEnd = false;
			scrollOffset = 0;
			enterprises.clear();
			// The adapter exists only after bindAdapter has run, so it is notified only when
			// present.
			if (enterpriseAdapter != null)
				enterpriseAdapter.notifyDataSetChanged();
			refreshTask = new NewJobListLoadThread(this);
			refreshTask.start();
		}
		super.onResume();
	}
}
