/*
 * Shows a paged list of preach sessions. onResume calls refreshList. On a refresh, refreshList
 * clears the list and, when asked to load, starts a PreachPageLoader thread; that thread fetches a
 * page, parsePreachs fills pagePreachs, and pageHandler receives the parse code. Scrolling to the
 * last row goes through PreachScrollListener to loadNextPage, which advances the static pageOffset
 * by 30 and starts another loader. The initialLoad and needsReload flags tell onResume whether to
 * reset and reload; onActivityResult clears both, so coming back from another screen leaves the
 * list as it was.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.homepage.adapter.PreachAdapter;
import com.cyrevan.homepage.model.JobSummary;
import com.cyrevan.request.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *<p>
 * 标题:PreachListActivity
 * </p>
 * <p>
 * 功能描述: 宣讲会列表界面
 * </p>
 */
public class PreachListActivity extends ClientRootActivity
{

	CyreVanApplication app;
	private final int startPage = 1;  	// 开始页
	private Button refreshButton;         // 刷新按钮
	private Button backButton;            // 返回按钮
	ListView listView;
	PreachAdapter adapter;
	PreachListHandler pageHandler;
	/**
	 * Raw text of the most recent page reply, written by the loader thread before parsing.
	 */
	String lastResponse;
	private PreachPageLoader pageLoader;

	String errorMessage = "错误";			// 服务端错误时的提示信息
	View progressBarTitle;                 // 标题进度条
	View progressBar;                      // 下面的进度条
	boolean loading;                      // 是否正在加载数据
	/**
	 * Static, so its value outlives any one instance of this screen. refreshList resets it to 1
	 * and loadNextPage adds 30, giving 1, 31, 61 and so on.
	 */
	static int pageOffset = 1;          // 当前要取的数据开始页

	boolean refreshNeeded = true;        // 是否需要刷新
	boolean noMoreData = false;         // 是否已没有更多数据
	int totalItemCount = 0;              // 当前加载的数据总数
	/**
	 * Created in onCreate; it must exist before the first onResume, because refreshList clears it.
	 */
	ArrayList preachList;
	ArrayList pagePreachs = new ArrayList();	// 后台线程解析出的本页宣讲会
	String lastAddress = null;
	boolean initialLoad = false;        // 初次加载时为true
	boolean needsReload = false;        // 是否需要重新加载数据
	Intent resultIntent;

	// 解析从服务端取来的数据
	final int parsePreachs(String response)
	{
		// Returns 0 when the page parsed and also when parsing threw. Returns -1 when the server
		// reported an error or sent an empty page; in both -1 cases errorMessage holds the text to
		// show.
		try
		{
			JSONObject json = new JSONObject(response);
			if (json.getString("error_code").equals("0"))
			{
				JSONArray preachs = json.getJSONArray("preachs");
				// An empty array marks the end of the data; noMoreData then stops the scroll
				// listener from asking for further pages.
				if (preachs.length() == 0){
					errorMessage="已到底页";
					noMoreData = true;
					return -1;
				}
				Logger.logInfo("PreachListActivity", "PreachList Length: "+ preachs.length());
				for(int i=0; i<preachs.length(); i++){
					JSONObject obj = preachs.getJSONObject(i);
					JobSummary js = new JobSummary();
					// JobSummary is reused for preach data: the id goes into salary, the name into
					// industryType, the date into companyType and the shortened address into
					// companyScale.
					js.setSalary(obj.getString("preach_id"));
					js.setIndustryType(obj.getString("preach_name"));
					String prdate = obj.getString("preach_date");
					js.setCompanyType(prdate);
					Date now = new Date();
					SimpleDateFormat dateformat= new SimpleDateFormat("yyyy-MM-dd");
					lastAddress = obj.getString("preach_address");
					js.setAddress(lastAddress);
					// Addresses longer than 16 characters are cut to their first 16 plus "...";
					// shorter addresses are shown whole.
					if((lastAddress!=null)&(lastAddress.length()>16))
					{
						js.setCompanyScale(lastAddress.substring(0, 16)+"...");
					}
					else
					{
						js.setCompanyScale(lastAddress);
					}
					// Only sessions dated today or later are added. When preach_date uses the same
					// yyyy-MM-dd form, string comparison orders the two values by date.
					if(prdate.compareTo(dateformat.format(now))>=0)
					{
						pagePreachs.add(js);
					}
				}
				
				return 0;
			}else{
				// The server's error_desc becomes the message shown for this failure.
				errorMessage=json.getString("error_desc");
				return -1;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	// 绑定列表的适配器和点击监听
	final void showPreachList()
	{
		// Creates the adapter over preachList only once. The adapter and the item click listener
		// are bound only while the list view holds no PreachAdapter, so repeated calls do not
		// rebind them.
		if (adapter == null)
		{
			adapter = new PreachAdapter(this, preachList);
		}
		if (!(listView.getAdapter() instanceof PreachAdapter))
		{
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new PreachListItemClickListener(this));
		}
	}

	public final void loadNextPage()
	{
		Logger.logInfo("PreachListActivity", "进行翻页了*******************************************************");
		// Advances by the page size of 30 that the loader requests, so each new request starts 30
		// items after the previous one.
		pageOffset+=30;
		PreachPageLoader loader = new PreachPageLoader(this);
		// On an initial load the bottom bar stays hidden; on a page started by scrolling it is
		// shown and the title bar's indicator is hidden.
		if(initialLoad){
			progressBar.setVisibility(View.GONE);
		}else{
			// 显示下面的进度条
			progressBar.setVisibility(View.VISIBLE);
			progressBarTitle.setVisibility(View.GONE);
		}
		loader.start();
	}

	// 刷新列表
	public final void refreshList(boolean refresh,boolean loadList)
	{
		// With a network and refresh false, this changes nothing; the flags come from onResume or
		// the refresh button.
		if (networkAvailable)
		{
			if (refresh)
			{
				// Resetting the offset and noMoreData makes the next load start again at the first
				// page.
				pageOffset = 1;
				noMoreData = false;
				totalItemCount = 0;
				preachList.clear();
				// 显示标题栏里面的刷新进度条
				progressBarTitle.setVisibility(View.VISIBLE);
				// The adapter is told the list was cleared so no stale rows remain; it is still
				// null before the first bind.
				if (adapter != null)
				{
					adapter.notifyDataSetChanged();
				}
				// With loadList false the list is cleared, but nothing is fetched again.
				if(loadList)
				{
					pageLoader = new PreachPageLoader(this);
					pageLoader.start();
				}
			}
		}else{
			Toast.makeText(PreachListActivity.this, "没有可用的网络", Toast.LENGTH_LONG).show();
			// 隐藏下面的进度条
			progressBar.setVisibility(View.GONE);
			// 隐藏标题栏里面的刷新进度条
			progressBarTitle.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK reads "flag4", which defaults to true; on that path data must be
		// non-null.
		switch(resultCode)
		{
			case RESULT_OK:
				refreshNeeded = data.getBooleanExtra("flag4", true);
				break;
			case RESULT_CANCELED:break;
		}
		// 返回之后不重新加载数据
		needsReload = false;
		initialLoad = false;
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (CyreVanApplication) getApplication();
		setContentView(R.layout.home_preachlist);
		progressBarTitle = findViewById(R.id.progressBartitle);
		progressBarTitle.setVisibility(View.VISIBLE);
		refreshButton = (Button) findViewById(R.id.refresh);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new RefreshClickListener(PreachListActivity.this));
		backButton = (Button)findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener(PreachListActivity.this));
		progressBar = findViewById(R.id.progressBar);
		listView = (ListView) findViewById(R.id.preachlistview);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDividerHeight(0);
		listView.setOnScrollListener(new PreachScrollListener(this));
		// Both flags start true, so the first onResume calls refreshList(true, true), which clears
		// the list and loads page one.
		initialLoad = true;
		needsReload = true;
		preachList = new ArrayList();
		pageHandler = new PreachListHandler(PreachListActivity.this);
	}

	@Override
	protected void onResume()
	{
		// A refresh requested from HomeActivity forces a full reload and marks the list as
		// loading, which stops the scroll listener from starting another page meanwhile.
		if (HomeActivity.refreshRequested)
		{
			initialLoad = true;
			needsReload = true;
			loading = true;
		}
		// After a return from another screen, onActivityResult has already set both flags to
		// false, so this call changes nothing.
		refreshList(initialLoad,needsReload);
		super.onResume();
	}
}
