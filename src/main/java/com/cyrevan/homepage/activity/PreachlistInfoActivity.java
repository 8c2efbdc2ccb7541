/*
 * Shows the detail of one preach session. onCreate reads the id and address from the starting
 * intent, wires the back, share and map buttons, shows a progress dialog and starts a
 * PreachInfoLoadThread. loadPreachInfo fetches and parses the detail for a given URL, keeps the
 * share text and dates in fields, and posts the name, article time and content to infoHandler as a
 * what-1 message for display.
 */
package com.cyrevan.homepage.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.request.Logger;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *<p>
 * 标题:PreachlistInfoActivity
 * </p>
 * <p>
 * 功能描述:宣讲会详情界面
 * </p>
 */
public class PreachlistInfoActivity extends ClientRootActivity
{
	private Button backButton;
	private Button shareButton;//分享按钮
	private Button mapButton;//地图按钮
	private TextView contentView;//内容
	
	String preachId;//id号
	String shareContent;
	String address;//地址
	TextView preachTitleView;
	TextView timeView;
	private TextView openNameLabel;//宣讲会名称
	TextView openNameView;
	private TextView openTimeLabel;//宣讲会时间
	TextView openTimeView;
	private TextView openAddressLabel;//宣讲会地址
	TextView openAddressView;
	
	ProgressDialog progressDialog; 
	String articleTime;
	String preachDate;
	Intent intent;
	
	Handler infoHandler = new PreachInfoHandler(this);

	// 取宣讲会详情，解析后交给handler显示
	final void loadPreachInfo(String url) throws JSONException, IOException
	{
		// Blocks until the reply arrives. A JSON or IO failure goes to the caller, and no message
		// is sent in that case.
		String response = HttpUtil.getUrlContent(url);
		Logger.logInfo("PreachlistInfoActivity", "宣读会详情" + response);
		JSONObject object = new JSONObject(response);
		// getString throws when a key is missing, so a reply lacking any of these keys reaches the
		// handler with nothing.
		String preachName = object.getString("preach_name");
		articleTime = object.getString("article_time");
		preachDate = object.getString("preach_date");
		String preachUrl = object.getString("preach_url");
		// Joins name, session date and detail URL on three lines; shareContent is null until this
		// point.
		shareContent = new StringBuilder("宣讲会名称：" + preachName
				+ "\n宣讲会时间：" + preachDate + "\n详情网址：" + preachUrl)
				.toString();
		String preachContent = object.getString("preach_content");
		// obtainMessage returns a message already targeted at infoHandler. preach_date and
		// preach_url are not in the bundle; they are kept only in a field and in the share text.
		Message message = infoHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("preach_name", preachName);
		bundle.putString("article_time", articleTime);
		bundle.putString("preach_content", preachContent);
		message.setData(bundle);
		message.what = 1;
		infoHandler.sendMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_preachinfo);
		intent = getIntent();
		// When started from PreachInfoClickListener, preach_address is never empty.
		preachId = intent.getStringExtra("preach_id");
		address = intent.getStringExtra("preach_address");
		preachTitleView = (TextView)findViewById(R.id.preach_title);
		timeView = (TextView)findViewById(R.id.title_time);
		contentView = (TextView)findViewById(R.id.preach_content);
		openNameView = (TextView)findViewById(R.id.open_name);
		openTimeView = (TextView)findViewById(R.id.open_time);
		openAddressView = (TextView)findViewById(R.id.open_address);
		openNameLabel = (TextView)findViewById(R.id.open_namet);
		openTimeLabel = (TextView)findViewById(R.id.open_timet);
		openAddressLabel = (TextView)findViewById(R.id.open_addresst);
		
		View titleView = findViewById(R.id.freelook_title7);
		backButton = (Button)titleView.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new PreachCancelListener(this));
      
     
        shareButton = (Button)findViewById(R.id.sms_share);
        shareButton.setOnClickListener(new PreachShareListener(this));
        
        mapButton = (Button)findViewById(R.id.seemap);
        mapButton.setOnClickListener(new PreachMapListener(this));
        
        // The dialog stays up until the handler has the loaded detail data or a failure.
        progressDialog = new ProgressDialog(PreachlistInfoActivity.this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在加载数据请稍等");
		progressDialog.show();
        // The thread starts only after the dialog is shown, so a fast reply cannot arrive before
        // the dialog exists.
        Thread thread = new PreachInfoLoadThread(PreachlistInfoActivity.this);
        thread.start();
		
	}
}
