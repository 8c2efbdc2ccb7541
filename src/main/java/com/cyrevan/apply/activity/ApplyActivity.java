/*
 * Shows a list of jobs held in the static jobList, loaded by LoadApplyListThread workers that this
 * class starts. onResume and onActivityResult copy the app-wide reloadApplyList flag into
 * refreshing and loadList, and onResume passes them to refreshList. refreshList checks
 * networkAvailable, then sessionId, and then either resets paging and starts a worker or shows a
 * login link and opens LoginActivity. ApplyScrollListener calls loadNextPage at the end of the
 * list, and parseJobList adds each parsed page to pageJobs while setting lastPageReached and
 * errorMessage. The back key opens an exit confirmation dialog.
 */
package com.cyrevan.apply.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.cyrevan.request.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the user's job applications with pull-to-refresh and load-more; requires a login (non-null
 * sessionId).
 */
public class ApplyActivity extends ClientRootActivity {
    private CyreVanApplication app;
    ApplyListHandler listHandler;
    private TextView errorText;
    ListView applyList;// 页面显示的list列表
    View loadingView;
    View loadingTitleView;
    /**
     * Static, so every instance shares it; onCreate replaces it with a new list and
     * refreshList(true, ...) clears it.
     */
    public static ArrayList jobList;// 显示的内容则存于它中
    /**
     * parseJobList only appends to this list, one AttentionInfo per parsed job.
     */
    ArrayList pageJobs = new ArrayList(); // 后台线程解析出的本页职位
    AttentionAdapter jobAdapter;

    private final int firstPage = 1;

    /**
     * ApplyScrollListener sets this before calling loadNextPage, and while it is true further
     * end-of-list scrolls start nothing.
     */
    boolean loadingMore; // 如果为true就说明已经加载更多
    boolean promptEnabled = true;
    /**
     * Set by parseJobList when a reply has an empty jobs array and reset by refreshList(true,
     * ...); while true, scrolling to the end starts no load.
     */
    boolean lastPageReached = false; // 如果为true,就说明它后面没有了

    private boolean loadList = true;
    /**
     * Starts at 1 and refreshList(true, ...) resets it to 1; each loadNextPage adds 10, giving 1,
     * 11, 21 and so on.
     */
    int pageNum = 1;
    /**
     * The scroll listener records totalItemCount here when it starts a load; a refresh resets it
     * to 0.
     */
    int lastVisibleItem = 0;

    private FrameLayout titleLayout; // 标题栏
    private AlertDialog.Builder dialogBuilder;
    /**
     * Default message, replaced by parseJobList with the server's error_desc or the last-page
     * text.
     */
    String errorMessage = "错误";
    /**
     * Chooses which progress view loadNextPage shows: the top one while refreshing, the bottom one
     * otherwise.
     */
    boolean refreshing = false;
    Button refreshButton;

    /**
     * Collects parsed jobs in pageJobs and returns 0 on success or -1 on failure, with errorMessage
     * set. An empty jobs array marks the last page.
     */
    final int parseJobList(String json) {
        int errorCode = -1;
        try {
            JSONObject jobListJson = new JSONObject(json);

            // errorCode becomes 0 only after the text parses as an object, and every later failure
            // sets it back to -1, so 0 comes back only when error_code is "0" and jobs is
            // non-empty.
            errorCode = 0;

            String state = jobListJson.getString("error_code");
            if (state.equals("0")) {
                JSONArray jobs = jobListJson.getJSONArray("jobs");
                if (jobs.length() != 0) {
                    for (int i = 0; i < jobs.length(); i++) {
                        // If a key is missing partway through the array, the exception lands in
                        // the catch after earlier jobs were already added to pageJobs, and the
                        // result is still -1.
                        JSONObject job = jobs.getJSONObject(i);
                        AttentionInfo curJob = new AttentionInfo();

                        curJob.setJobId(job.getString("job_id"));
                        String jobTitle = job.getString("job_title");
                        // Titles longer than 12 characters keep their first 12 plus "...", so 15
                        // characters become 12 followed by the dots; exactly 12 are left
                        // unchanged.
                        if (jobTitle.length() > 12) {
                            jobTitle = jobTitle.substring(0, 12) + "...";
                        }
                        curJob.setJobTitle(jobTitle);

                        String entName = job.getString("enterprise_name");
                        if (entName.length() > 12) {
                            entName = entName.substring(0, 12) + "...";
                        }
                        curJob.setEnterpriseName(entName);
                        curJob.setApplyStatus(job.getString("apply_status"));
                        curJob.setPublicDate(job.getString("public_date"));
                        curJob.setJobType(job.getString("job_type"));
                        pageJobs.add(curJob);
                    }
                } else {
                    this.lastPageReached = true;
                    errorMessage = "已到底页";
                    errorCode = -1;
                }
            } else {
                // If error_desc is missing too, getString throws and the catch sets the message
                // back to "错误".
                String error = jobListJson.getString("error_desc");
                errorMessage = error;
                errorCode = -1;
            }

        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = "错误";
            errorCode = -1;
        }

        return errorCode;
    }

    /**
     * Does not check the network or session itself; ApplyScrollListener sets refreshing to false
     * just before calling this, so the bottom progress view is the one shown.
     */
    public final void loadNextPage() {
        pageNum += 10;

        LoadApplyListThread loadListThread = new LoadApplyListThread(
                this);

        if (refreshing == true) {
            // 如果在刷新那么顶部滑动块显示，下面的不显示
            loadingTitleView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            // 顶部滑动块不显示
            loadingTitleView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
        loadListThread.start();
    }

    /**
     * The loadList parameter hides the field of the same name; the first check uses the
     * inherited networkAvailable instead.
     */
    public final void refreshList(boolean refresh, boolean loadList) {
        // With no network only a toast appears and both progress views hide; jobList and the
        // paging fields stay as they were.
        if (networkAvailable) {
            if (CyreVanApplication.sessionId != null) {
                loadingView.setVisibility(View.GONE);
                refreshButton.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);

                // A refresh resets paging to the first page and empties the shared jobList before
                // any worker starts, so the reload does not mix with earlier pages.
                if (refresh == true) {
                    pageNum = 1;
                    lastPageReached = false;
                    lastVisibleItem = 0;
                    jobList.clear();
                    loadingView.setVisibility(View.GONE);
                    loadingTitleView.setVisibility(View.VISIBLE);

                }

                // With loadList false the views are still reset, but no worker starts.
                if (loadList) {
                    LoadApplyListThread loadListThread = new LoadApplyListThread(
                            this);
                    loadListThread.start();
                }
            } else {
                // promptEnabled flips on every call without a session, so the prompt and
                // LoginActivity launch happen on alternate calls. ApplyLoginClickListener sets it
                // to false before opening login itself, so the next call skips the prompt and sets
                // it back to true.
                if (promptEnabled) {
                    errorText.setGravity(Gravity.CENTER);
                    errorText.setText(Html.fromHtml("您还未登入,<U>点此登录！</U>"));
                    // 给textView设置监听
                    errorText.setOnClickListener(new ApplyLoginClickListener(this));
                    errorText.setVisibility(View.VISIBLE);

                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    SharedPreferences preferences = getSharedPreferences(
                            "state", Activity.MODE_PRIVATE);
                    // The "isauLogin" preference only chooses the toast text; no login happens
                    // here.
                    boolean autoLogin = preferences.getBoolean("isauLogin", false);
                    if (autoLogin) {
                        Toast.makeText(ApplyActivity.this, "自动登录中",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ApplyActivity.this, "你需要登入后才能申请",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                promptEnabled = !promptEnabled;
            }
        } else {
            Toast.makeText(ApplyActivity.this, "没有可用的网络",
                    Toast.LENGTH_LONG).show();
            loadingView.setVisibility(View.GONE);
            loadingTitleView.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the same mapping as onResume; onResume runs after this and applies the flag again
        // before calling refreshList.
        if (CyreVanApplication.reloadApplyList) {
            this.refreshing = true;
            this.loadList = true;
        } else {
            this.refreshing = false;
            this.loadList = false;
        }
        Logger.logInfo("xxxxxxxxxxxxxxxxxxxx", this.loadList);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.apply_applylist);

        // Each creation replaces the static list, dropping anything an earlier instance held.
        jobList = new ArrayList();
        listHandler = new ApplyListHandler(this);
        app = (CyreVanApplication) getApplication();
        errorText = (TextView) this.findViewById(R.id.error_text);
        applyList = (ListView) this.findViewById(R.id.applyList);
        applyList.setCacheColorHint(Color.TRANSPARENT);
        applyList.setDividerHeight(0);
        loadingView = findViewById(R.id.progressBar);
        loadingTitleView = findViewById(R.id.progressBartitle);
        dialogBuilder = new AlertDialog.Builder(this);
        applyList.setOnScrollListener(new ApplyScrollListener(this));
        titleLayout = (FrameLayout) findViewById(R.id.freelook_title4);

        refreshButton = (Button)titleLayout.findViewById(R.id.refresh);
        refreshButton.setOnClickListener(new ApplyRefreshListener(this));
	// Setting the flag here makes the first onResume refresh and load the list.
	CyreVanApplication.reloadApplyList = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back (repeat count 0) opens the dialog; super.onKeyDown is never
        // called for any key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            new AlertDialog.Builder(this).setIcon(R.drawable.exit2)// 设置提示框的图标
                    .setTitle(R.string.Theme_promptTitle)// 要设置的标题
                    .setMessage(R.string.exit_prompt_msg)// 要显示的消息
                    .setPositiveButton(R.string.ok_btn,
                            new ExitConfirmListener(this))
                    .setNegativeButton(R.string.cancle_btn,
                            new ApplyCancelListener(this)).create()// 创建
                    .show();// 显示对话框
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (CyreVanApplication.reloadApplyList) {
            this.refreshing = true;
            this.loadList = true;
        } else {
            this.refreshing = false;
            this.loadList = false;
        }
        Logger.logInfo("onResume", this.loadList);
        // Every return to this screen reloads from page 1 when reloadApplyList is set.
        refreshList(this.refreshing, this.loadList);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
