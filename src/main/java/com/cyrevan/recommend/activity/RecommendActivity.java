package com.cyrevan.recommend.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.attention.adapter.AttentionAdapter;
import com.cyrevan.attention.model.AttentionInfo;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.recommend.model.RecommendItem;
import com.cyrevan.recommend.popular.PopularPostsAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐职位(tid2): 未登录时显示热门职位, 登录后显示为用户推荐的职位, 每页30条
 */
public class RecommendActivity extends ClientRootActivity {
	int loginState; // 0未登录 1已登录, 每次onResume时设置
	int pageIndex = 1; // 作为start_num发送
	int itemCount;
	boolean isLoading, isEndPage, isRecommendMode;
	String responseBody;
	ArrayList recommendItems = new ArrayList(); // RecommendItem
	ArrayList attentionItems = new ArrayList(); // AttentionInfo
	/**
	 * 后台线程解析出的一页, 由handler7在界面线程中加入列表
	 */
	ArrayList newRecommendItems, newAttentionItems;
	Handler handler7;
	View progressBar, refreshButton;
	ListView listView;
	PopularPostsAdapter popularAdapter;
	AttentionAdapter attentionAdapter;

	/**
	 * 解析热门职位(getRecomList), 有数据时返回true
	 */
	final boolean parseRecommendJobs(String json) {
		ArrayList items = new ArrayList();
		try {
			JSONObject jo = new JSONObject(json);
			if ("0".equals(jo.getString("error_code"))) {
				JSONArray jobs = jo.getJSONArray("jobs");
				for (int i = 0; i < jobs.length(); i++) {
					JSONObject job = jobs.getJSONObject(i);
					RecommendItem item = new RecommendItem();
					item.setNumber(pageIndex + i); // 在整个列表中的序号
					item.setTitle(job.getString("job_title"));
					item.setJobId(job.getString("job_id"));
					item.setJobType(job.getString("job_type"));
					items.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		newRecommendItems = items;
		return items.size() > 0;
	}

	/**
	 * 解析推荐职位(getRecommendList), 与AttentionActivity.parseJobs相同, 有数据时返回true
	 */
	final boolean parseAttentionJobs(String json) {
		ArrayList items = new ArrayList();
		try {
			JSONObject jo = new JSONObject(json);
			if ("0".equals(jo.getString("error_code"))) {
				JSONArray jobs = jo.getJSONArray("jobs");
				for (int i = 0; i < jobs.length(); i++) {
					JSONObject job = jobs.getJSONObject(i);
					AttentionInfo info = new AttentionInfo();
					info.setJobId(job.getString("job_id"));
					String title = job.getString("job_title");
					info.setJobTitle(title.length() > 12 ? title.substring(0, 12) + "..." : title);
					String company = job.getString("enterprise_name");
					info.setEnterpriseName(company.length() > 12 ? company.substring(0, 12) + "..." : company);
					info.setApplyStatus("未申请".equals(job.getString("apply_status")) ? "未申请" : "已申请");
					try {
						info.setPublishStatus(job.getString("publish_status"));
					} catch (Exception e) {
						info.setPublishStatus("为获取到");
					}
					String time = job.getString("public_date");
					info.setPublicDate(time.length() > 15 ? time.split(" ")[0] : time);
					info.setJobType(job.getString("job_type"));
					items.add(info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		newAttentionItems = items;
		return items.size() > 0;
	}

	/**
	 * 登录后的列表用AttentionAdapter显示
	 */
	final void useAttentionAdapter() {
		isRecommendMode = false;
		if (listView.getAdapter() != attentionAdapter) {
			listView.setAdapter(attentionAdapter);
		}
	}

	/**
	 * 清空列表, 从第1条开始加载
	 */
	final void loadFirstPage() {
		pageIndex = 1;
		isEndPage = false;
		recommendItems.clear();
		attentionItems.clear();
		if (loginState == 0) {
			isRecommendMode = true;
			listView.setAdapter(popularAdapter);
		} else {
			isRecommendMode = false;
			listView.setAdapter(attentionAdapter);
		}
		startLoading();
	}

	/**
	 * 加载下一页
	 */
	final void loadNextPage() {
		pageIndex += 30;
		startLoading();
	}

	private void startLoading() {
		isLoading = true;
		progressBar.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.GONE);
		new RecommendListThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_list);
		handler7 = new RecommendListHandler(this);
		progressBar = findViewById(R.id.progressBar);
		refreshButton = findViewById(R.id.refresh);
		refreshButton.setOnClickListener(new RetryClickListener(this));
		refreshButton.setVisibility(View.VISIBLE);
		popularAdapter = new PopularPostsAdapter(this, recommendItems);
		attentionAdapter = new AttentionAdapter(this, attentionItems);
		listView = (ListView) findViewById(R.id.recommendList);
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		listView.setOnItemClickListener(new RecommendItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		loginState = CyreVanApplication.serverUrl == null ? 0 : 1;
		if (loggedIn) {
			loadFirstPage();
		}
	}

	/**
	 * 按返回键时弹出退出确认对话框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getRepeatCount() == 0) {
				new AlertDialog.Builder(this).setIcon(R.drawable.exit2)
						.setTitle(R.string.Theme_promptTitle)
						.setMessage(R.string.exit_prompt_msg)
						.setPositiveButton(R.string.ok_btn, new ExitAppListener(this))
						.setNegativeButton(R.string.cancle_btn, new CloseDialogListener(this))
						.create().show();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
