package com.cyrevan.recommend.activity;

import android.app.AlertDialog;
import android.graphics.Color;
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
 * Recommended jobs (tid2): popular jobs while logged out, the jobs recommended to the user once
 * logged in, 30 a page.
 */
public class RecommendActivity
  extends ClientRootActivity
{
  int loginState; // 0 logged out, 1 logged in; set on every onResume
  /**
   * The 1-based number of the first row of the page being loaded.
   */
  int pageIndex = 1; // sent as start_num
  int itemCount;
  boolean isLoading, isEndPage, isRecommendMode;
  String responseBody;
  /**
   * The adapters are built on these two list objects in onCreate, so the lists are cleared in
   * place and never replaced.
   */
  ArrayList recommendItems = new ArrayList(); // RecommendItem
  ArrayList attentionItems = new ArrayList(); // AttentionInfo
  /**
   * A page parsed by the worker thread; listHandler adds it to the list on the UI thread.
   */
  ArrayList newRecommendItems, newAttentionItems;
  Handler listHandler;
  View progressBar, refreshButton;
  ListView listView;
  PopularPostsAdapter popularAdapter;
  AttentionAdapter attentionAdapter;

  /**
   * Parses the popular jobs (getRecomList); returns true when there are any.
   */
  final boolean parseRecommendJobs(String json)
  {
    ArrayList items = new ArrayList();
    try
    {
      JSONObject jo = new JSONObject(json);
      if ("0".equals(jo.getString("error_code")))
      {
        JSONArray jobs = jo.getJSONArray("jobs");
        for (int i = 0; i < jobs.length(); i++)
        {
          JSONObject job = jobs.getJSONObject(i);
          RecommendItem item = new RecommendItem();
          // Rows are numbered from pageIndex. When pageIndex is 31, the rows are numbered 31, 32
          // and so on.
          item.setNumber(this.pageIndex + i); // the row's number in the whole list
          item.setTitle(job.getString("job_title"));
          item.setJobId(job.getString("job_id"));
          item.setJobType(job.getString("job_type"));
          items.add(item);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Replaced even when parsing fails, so a failed page hands over an empty list or the rows
    // parsed before the error.
    this.newRecommendItems = items;
    return items.size() > 0;
  }

  /**
   * Parses the recommended jobs (getRecommendList) as AttentionActivity.parseJobs does; returns true
   * when there are any.
   */
  final boolean parseAttentionJobs(String json)
  {
    ArrayList items = new ArrayList();
    try
    {
      JSONObject jo = new JSONObject(json);
      if ("0".equals(jo.getString("error_code")))
      {
        JSONArray jobs = jo.getJSONArray("jobs");
        for (int i = 0; i < jobs.length(); i++)
        {
          JSONObject job = jobs.getJSONObject(i);
          AttentionInfo info = new AttentionInfo();
          info.setJobId(job.getString("job_id"));
          String title = job.getString("job_title");
          // Titles longer than 12 characters are cut to 12 and followed by "...". A 15-character
          // title shows its first 12 characters and then "...".
          info.setJobTitle(title.length() > 12 ? title.substring(0, 12) + "..." : title);
          String company = job.getString("enterprise_name");
          info.setEnterpriseName(company.length() > 12 ? company.substring(0, 12) + "..." : company);
          // Any status other than 未申请 is shown as 已申请.
          info.setApplyStatus("未申请".equals(job.getString("apply_status")) ? "未申请" : "已申请");
          // publish_status is optional. A missing value gets a placeholder text instead of
          // dropping the job.
          try
          {
            info.setPublishStatus(job.getString("publish_status"));
          }
          catch (Exception e)
          {
            info.setPublishStatus("为获取到");
          }
          String time = job.getString("public_date");
          // Values longer than 15 characters keep only the part before the first space; shorter
          // values are shown whole.
          info.setPublicDate(time.length() > 15 ? time.split(" ")[0] : time);
          info.setJobType(job.getString("job_type"));
          items.add(info);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    this.newAttentionItems = items;
    return items.size() > 0;
  }

  /**
   * The logged-in list is shown with the AttentionAdapter.
   */
  final void useAttentionAdapter()
  {
    this.isRecommendMode = false;
    // setAdapter resets the list's scroll position, so it is called only when the adapter actually
    // changes.
    if (this.listView.getAdapter() != this.attentionAdapter)
    {
      this.listView.setAdapter(this.attentionAdapter);
    }
  }

  /**
   * Empties the list and loads it again from the first row.
   */
  final void loadFirstPage()
  {
    // Reset before loading so the first page is again numbered from 1.
    this.pageIndex = 1;
    this.isEndPage = false;
    this.recommendItems.clear();
    this.attentionItems.clear();
    // The adapter is set even when it is unchanged, which puts the list back at the top.
    if (this.loginState == 0)
    {
      this.isRecommendMode = true;
      this.listView.setAdapter(this.popularAdapter);
    }
    else
    {
      this.isRecommendMode = false;
      this.listView.setAdapter(this.attentionAdapter);
    }
    startLoading();
  }

  /**
   * Loads the next page.
   */
  final void loadNextPage()
  {
    // Pages hold 30 rows, so start_num goes 1, 31, 61 and so on.
    this.pageIndex += 30;
    startLoading();
  }

  private void startLoading()
  {
    // Set before the worker starts, so the flag is already true while the request runs.
    this.isLoading = true;
    this.progressBar.setVisibility(View.VISIBLE);
    this.refreshButton.setVisibility(View.GONE);
    new RecommendListThread(this).start();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.recommend_list);
    this.listHandler = new RecommendListHandler(this);
    this.progressBar = findViewById(R.id.progressBar);
    this.refreshButton = findViewById(R.id.refresh);
    this.refreshButton.setOnClickListener(new RetryClickListener(this));
    this.refreshButton.setVisibility(View.VISIBLE);
    this.popularAdapter = new PopularPostsAdapter(this, this.recommendItems);
    this.attentionAdapter = new AttentionAdapter(this, this.attentionItems);
    this.listView = (ListView) findViewById(R.id.recommendList);
    this.listView.setCacheColorHint(Color.TRANSPARENT);
    this.listView.setDividerHeight(0);
    this.listView.setOnScrollListener(new LoadMoreScrollListener(this));
    this.listView.setOnItemClickListener(new RecommendItemClickListener(this));
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Read on every resume, so logging in or out elsewhere switches the list the next time this
    // screen shows.
    this.loginState = CyreVanApplication.sessionId == null ? 0 : 1;
    // Every resume with network reloads from the first row and drops any later pages already
    // loaded.
    if (networkAvailable)
    {
      loadFirstPage();
    }
  }

  /**
   * The back key opens the exit confirmation dialog.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // Only the first key-down opens the dialog. Repeats are consumed too, so holding the key
      // does not stack dialogs.
      if (event.getRepeatCount() == 0)
      {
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
