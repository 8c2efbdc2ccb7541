package com.cyrevan.message.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.request.ApiUrls;
import com.cyrevan.request.DeviceInfo;

/**
 * 详细消息: 显示点击的消息, 可标记为已读或删除
 */
public class DetailMessageActivity extends ClientRootActivity {
	String messageId;
	View progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_detail);
		handler = new DetailMessageHandler(this);
		progressBar = findViewById(R.id.progressBar);
		Intent intent = getIntent();
		messageId = intent.getStringExtra("message_id");
		// type is dereferenced below, so the intent must carry message_type. Only its first
		// character picks the label: 1 is system, 2 is company, anything else is other.
		String type = intent.getStringExtra("message_type");
		((TextView) findViewById(R.id.message_id)).setText(messageId);
		((TextView) findViewById(R.id.message_title)).setText(intent.getStringExtra("message_title"));
		((TextView) findViewById(R.id.message_type)).setText(type.startsWith("1") ? "系统消息"
				: type.startsWith("2") ? "公司消息" : "其他消息");
		((TextView) findViewById(R.id.message_status)).setText(intent.getStringExtra("message_status"));
		((TextView) findViewById(R.id.public_date)).setText(intent.getStringExtra("public_date"));
		// 标记为已读, URL的拼法与DeleteDetailThread相同
		String readUrl = ApiUrls.getMessageReadUrl()+";jsessionid="+CyreVanApplication.sessionId+"?cmd=updateStatus&message_id="+messageId+DeviceInfo.getDeviceIdParam(this)
				+"&system=Android"+"&version="+Build.VERSION.RELEASE+"&device="+DeviceInfo.getModelName()+"&client="+"1.1.4";
		// readUrl is built once, so it keeps the session id that was current when this screen
		// opened.
		findViewById(R.id.mark_read).setOnClickListener(new MarkReadClickListener(this, readUrl));
		findViewById(R.id.delete).setOnClickListener(new DeleteDetailClickListener(this));
		findViewById(R.id.back).setOnClickListener(new CloseDetailClickListener(this));
	}
}
