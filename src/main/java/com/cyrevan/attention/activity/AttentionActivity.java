/*
 * Screen listing the jobs the user follows, fetched from favorjoblist in pages of 10 by
 * AttentionListThread. onCreate creates a new static jobList and the handler, wires up the views
 * and sets reloadAttentionList, so that the first onResume refreshes. onResume and
 * onActivityResult turn that flag into the refreshing and loadList flags. refresh then either
 * starts a load or, with no session, shows a login prompt. parseJobs fills pageJobs, which the
 * list handler appends to jobList, and loadMore moves the offset forward by 10 before loading
 * again.
 */
package com.cyrevan.attention.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.attention.adapter.AttentionAdapter;
import com.cyrevan.attention.model.AttentionInfo;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.menu.activity.LoginActivity;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.Logger;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//按返回键退出
public class AttentionActivity extends ClientRootActivity {

	/**
	 * Static and shared with the adapter; onCreate replaces it and the list handler appends each
	 * page to it.
	 */
	public static ArrayList<AttentionInfo> jobList; // 显示的就是这个
	/**
	 * parseJobs adds to it; it keeps growing until the list handler drains it into jobList.
	 */
	ArrayList<AttentionInfo> pageJobs = new ArrayList<AttentionInfo>(); // 后台线程解析出的本页职位
	ListView list;
	View progressBar, progressBarTitle;// 进度条
	AttentionListHandler listHandler;// 主要是更新主界面用的
	AttentionAdapter adapter; // 自己写的适配器
	TextView errorText; // 持错误信息的
    private FrameLayout titleLayout;
    /**
     * Flipped on every logged-out refresh, so the login prompt and login screen appear on every
     * other one.
     */
    boolean showLoginPrompt = true;
    private boolean loaded=false;
    /**
     * page is an offset sent with page size 10: 1, then 11, 21 and so on after each loadMore; a
     * refreshing refresh resets it to 1.
     */
    int page = 1,offset=0; // 加载第一页
    private final int firstPage=1;
    private CyreVanApplication app;
    private Button refreshButton;
    boolean pending;
    /**
     * Set when a page comes back empty and reset only by a refreshing refresh.
     */
    boolean allLoaded= false; // 加载所有的
	boolean refreshing=false;
	boolean loadList=true;
    /**
     * Collects parsed jobs in pageJobs. Returns 4 when a page is empty but total_num is above 0, 5
     * when total_num is 0, and 0 otherwise, including after parse errors.
     */
    final int parseJobs(String result) {
		// status is never reassigned, so every path that reaches the loop returns 0.
		int status = 0;
		try {
			JSONObject resultObject = new JSONObject(result);
			if (resultObject.getString("error_code").equals("0")) {
				JSONArray jobArray = resultObject.getJSONArray("jobs");
				// For an empty page, total_num "3" returns 4 and "0" returns 5; a negative
				// total_num matches neither branch and falls through to return 0.
				if (0 == jobArray.length()) {
					this.allLoaded = true;
					// A non-numeric total_num throws here and ends in the catch below with 0, with
					// allLoaded already set.
					if (Integer.valueOf(resultObject.getString("total_num")) > 0) {
						return 4;
					} else if (Integer.valueOf(resultObject
							.getString("total_num")) == 0) {
						return 5;
					}
				}

				for (int i = 0; i < jobArray.length(); i++) {
					JSONObject jsonObj = jobArray.getJSONObject(i);

					AttentionInfo tempJob = new AttentionInfo();

					tempJob.setJobId(jsonObj.getString("job_id"));
					String title = jsonObj.getString("job_title");
					// Titles and company names longer than 12 characters keep their first 12 plus
					// "...", so 20 characters become 15.
					if (title.length() > 12) {
						title = title.substring(0, 12) + "...";
					}
					tempJob.setJobTitle(title);
					String company = jsonObj.getString("enterprise_name");
					if (company.length() > 12) {
						company = company.substring(0, 12) + "...";
					}
					tempJob.setEnterpriseName(company);
					// Any apply_status other than 未申请 is stored as 已申请, so only these two values
					// reach the list.
					if (!"未申请".equals(jsonObj.getString("apply_status"))) {
						tempJob.setApplyStatus("已申请");
					} else {
						tempJob.setApplyStatus("未申请");
					}
					Logger.logInfo("AttentionActivity", "apply_status"+jsonObj.getString("apply_status"));
                    // getString throws when the key is missing, so a missing publish_status gets a
                    // placeholder instead of dropping the item.
                    try {
                    	tempJob.setPublishStatus(jsonObj
								.getString("publish_status"));
					} catch (Exception e) {
						tempJob.setPublishStatus("为获取到");
					}					
					String time = jsonObj.getString("public_date");
					// A value longer than 15 characters keeps only the text before the first
					// space, for example a date followed by a time.
					if (time != null & time.length() > 15) {
                         time=time.split(" ")[0];
					}
					tempJob.setPublicDate(time);
					tempJob.setJobType(jsonObj.getString("job_type"));
					pageJobs.add(tempJob);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

    /**
	 * 请求关注职位列表的数据
	 */
    static String fetchFavorJobs(AttentionActivity activity) throws IOException {
		String url = RequestUrlBuilder.buildUrl(activity, ApiAction.favorjoblist,
				CyreVanApplication.sessionId, activity.page, 10);
		Logger.logInfo("AttentionActivity", "attention URL " + url);
		return HttpUtil.getUrlContent(url);
	}
    
    /**
	 * 加载更多
	 */
	public final void loadMore() {
		// The offset moves before the thread starts, so the thread asks for the next 10; a refresh
		// in progress shows the title progress bar instead of the footer.
		page += 10;
		AttentionListThread loader = new AttentionListThread(this);
		if (refreshing) {
			progressBarTitle.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}else {
			progressBarTitle.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
		loader.start();
	}
   
	/**
	 * 每次启动刷新时执行
	 */
    public final void refresh(boolean refreshing, boolean loadList) {
		if (networkAvailable) {
			// Only a null sessionId counts as logged out here; an empty string still starts a
			// load.
			if (CyreVanApplication.sessionId != null) {
				refreshButton.setVisibility(View.VISIBLE);
				
				errorText.setVisibility(View.GONE);
				// Resetting page, offset and allLoaded, and clearing jobList, before the thread
				// starts lets the first page replace the old rows.
				if (refreshing) {
					page = firstPage; // 否则直接读取上次浏览
					offset = 0;
					allLoaded = false;
					AttentionActivity.jobList.clear();
					progressBar.setVisibility(View.GONE);
					progressBarTitle.setVisibility(View.VISIBLE);
				}
				// With loadList false the shown list is kept and no request is sent.
				if (loadList) {
					AttentionListThread thread = new AttentionListThread(this);
					thread.start();
				} 

			} else {
				if (showLoginPrompt) {
					// adapter is null until it is first set, and then there is nothing to clear.
					if (adapter != null) {
						AttentionActivity.jobList.clear();
						adapter.notifyDataSetChanged();
					}
					errorText.setGravity(Gravity.CENTER);
					errorText.setText(Html.fromHtml("您还未登入,<U>点此登录！</U>"));
					errorText.setOnClickListener(new LoginClickListener(this));
					errorText.setVisibility(View.VISIBLE);
					Intent intent = new Intent(this, LoginActivity.class);
					this.startActivity(intent);
					// The boolean "isauLogin" in the "state" preferences chooses which toast is
					// shown.
					if (this.getSharedPreferences("state",MODE_PRIVATE).getBoolean("isauLogin", false)) {
						Toast.makeText(this, "自动登录中", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(this, "你需要登入后才能关注", Toast.LENGTH_SHORT).show();
					}					
					
				}
				Logger.logInfo("AttentionActivity", "置反");
				
					showLoginPrompt = !showLoginPrompt;
			}
		} else { // 没有可用的网络
			Toast toast = Toast.makeText(this, "没有可用的网络", Toast.LENGTH_LONG);
			toast.show();
			progressBar.setVisibility(View.GONE);
			progressBarTitle.setVisibility(View.GONE);
		}
	}
    /**
	 * 在申请职位返回过来的时候，需要动态地更改界面 刷新
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // reloadAttentionList decides whether the next refresh reloads the list.
		 if (CyreVanApplication.reloadAttentionList) {
	            refreshing=true;
	        	loadList=true;
	        }else {
	        	refreshing=false;
	        	loadList=false;
	        }
		super.onActivityResult(requestCode, resultCode, data);
	}
    /**
	 * 创建Activity
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A new list on each onCreate; it is static so the adapter and the helper classes share
		// the same rows.
		AttentionActivity.jobList = new ArrayList<AttentionInfo>();
		listHandler = new AttentionListHandler(this);
		setContentView(R.layout.attention_attentionlist);

		app = (CyreVanApplication) getApplication();
		progressBar = findViewById(R.id.progressBar);
		progressBarTitle = findViewById(R.id.progressBartitle);
		errorText = (TextView) findViewById(R.id.error_text); //加载错误
		// 内容ListView
		list = (ListView) findViewById(R.id.attentionList); 
        //列表颜色
		list.setCacheColorHint(Color.TRANSPARENT); 
        //去除split高度
		list.setDividerHeight(0); 
		list.setOnScrollListener(new LoadMoreScrollListener(this));
		
		titleLayout = (FrameLayout) findViewById(R.id.freelook_title3);
		refreshButton = (Button) titleLayout.findViewById(R.id.refresh);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		// So the first onResume loads the list.
		CyreVanApplication.reloadAttentionList = true; 
	    
	}
    /**
	 * 按返回键时弹出退出确认对话框
	 */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Only the first key-down event shows a dialog; a held back key repeats and adds none.
			if (event.getRepeatCount() == 0) {
				AlertDialog dialog = new AlertDialog.Builder(this)
						.setIcon(R.drawable.exit2)
						.setTitle(R.string.Theme_promptTitle)
						.setMessage(R.string.exit_prompt_msg)
						.setPositiveButton(
								R.string.ok_btn,
								new ExitAppListener(
										this))
						.setNegativeButton(
								R.string.cancle_btn,
								new AttentionDismissListener(
										this)).create();
				dialog.show();
			}
		}

		return false;
	}

   @Override
   protected void onResume() {
		super.onResume();
        //如果是登录后的刷新
        if (CyreVanApplication.reloadAttentionList) {
            refreshing=true;
        	loadList=true;
        }else {
        	refreshing=false;
        	loadList=false;
        }
		refresh(refreshing,loadList); 
	}

}
