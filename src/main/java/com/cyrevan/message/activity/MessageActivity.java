package com.cyrevan.message.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.message.adapter.MessageAdapter;
import com.cyrevan.message.model.MessageItem;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表(tid5): 登录后显示用户的消息, 未登录时显示登录提示
 */
public class MessageActivity extends ClientRootActivity {
	/**
	 * MessageAdapter显示的消息, 只在界面线程中修改
	 */
	public static List messageList;
	/**
	 * Created by MessageListHandler on the first load and null until then. showList checks for
	 * null before using it.
	 */
	MessageAdapter adapter;
	View refreshButton, progressBar;
	ListView listView;
	private TextView errorText; // 登录提示
	/**
	 * onResume checks this and then sets it back to true, so setting it to false skips the reload
	 * on one resume only.
	 */
	boolean autoLoad = true; // 回到本界面时自动加载
	boolean refreshing; // 用户点击了刷新
	String pageIndex = "1"; // 作为start_num发送: 列表的起始序号
	List parsedMessages; // 后台线程解析出的消息
	/**
	 * Overwritten by every parseMessages call. A JSON failure replaces it with a fixed text.
	 */
	static String statusText; // 服务器的error_desc
	Handler deleteHandler;

	/**
	 * 请求并解析消息列表
	 */
	static List parseMessages(String url) throws IOException {
		String json = HttpUtil.getUrlContent(url);
		List messages = new ArrayList();
		try {
			JSONObject jo = new JSONObject(json);
			// error_desc is read before error_code, so a reply without error_desc counts as a
			// failed parse even when error_code is 0.
			statusText = jo.getString("error_desc");
			if ("0".equals(jo.getString("error_code"))) {
				JSONArray array = jo.getJSONArray("messages");
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					MessageItem message = new MessageItem();
					message.setId(item.getString("message_id"));
					message.setTitle(item.getString("message_title"));
					message.setType(item.getString("message_type"));
					message.setStatus(item.getString("message_status"));
					message.setPublicDate(item.getString("public_date"));
					messages.add(message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			statusText = "获取消息失败";
		}
		return messages;
	}

	final int countItems(List messages) {
		return messages.size();
	}

	/**
	 * 删除一条消息, 结果(what 3成功/4失败, arg1为位置)交给deleteHandler
	 */
	static void deleteMessage(MessageActivity activity, String messageId, int position) throws IOException {
		String json = HttpUtil.getUrlContent(RequestUrlBuilder.buildUrl(activity, ApiAction.deleteMessage, CyreVanApplication.sessionId, messageId));
		Message msg = activity.deleteHandler.obtainMessage();
		// arg1 carries the row position the delete was started from.
		msg.arg1 = position;
		try {
			JSONObject jo = new JSONObject(json);
			// Trimmed here but not in parseMessages, so " 0" means success only for deletion.
			msg.what = "0".equals(jo.getString("error_code").trim()) ? 3 : 4;
			msg.obj = jo.getString("error_desc");
		} catch (JSONException e) {
			msg.what = 4;
			msg.obj = "删除失败";
		}
		activity.deleteHandler.sendMessage(msg);
	}

	/**
	 * 显示消息列表
	 * @param refresh 显示进度条
	 * @param load 启动加载线程
	 */
	final void showList(boolean refresh, boolean load) {
		// When logged out, the list is emptied and no thread starts, even if load is true.
		if (CyreVanApplication.sessionId == null) {
			// 未登录: 清空列表, 显示登录提示
			messageList.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			listView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			refreshButton.setVisibility(View.GONE);
			errorText.setVisibility(View.VISIBLE);
			return;
		}
		errorText.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// When refresh is false, the progress bar and refresh button keep their current
		// visibility.
		if (refresh) {
			progressBar.setVisibility(View.VISIBLE);
			refreshButton.setVisibility(View.GONE);
		}
		if (load) {
			new LoadMessagesThread(this).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_messagelist);
		// messageList is static, so creating the activity again replaces the list object seen by
		// any earlier adapter.
		messageList = new ArrayList();
		handler = new MessageListHandler(this);
		deleteHandler = new DeleteResultHandler(this);
		progressBar = findViewById(R.id.progressBar);
		refreshButton = findViewById(R.id.refresh);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		errorText = (TextView) findViewById(R.id.error_text);
		errorText.setGravity(Gravity.CENTER);
		errorText.setText(Html.fromHtml("您还未登入,<U>点此登录！</U>"));
		errorText.setOnClickListener(new LoginButtonListener(this));
		listView = (ListView) findViewById(R.id.messageList);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDividerHeight(0);
		MessageItemClickListener itemListener = new MessageItemClickListener(this);
		listView.setOnItemClickListener(itemListener);
		listView.setOnItemLongClickListener(itemListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从登录界面返回时只有登录成功才重新加载; 从详细消息返回时重新加载
		if (autoLoad || CyreVanApplication.sessionId != null) {
			showList(true, true);
		}
		autoLoad = true;
	}

	/**
	 * 按返回键时弹出退出确认对话框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the first key-down of a held key opens the dialog. Repeats are consumed as
			// well, so holding the key neither stacks dialogs nor finishes the activity.
			if (event.getRepeatCount() == 0) {
				new AlertDialog.Builder(this).setIcon(R.drawable.exit2)
						.setTitle(R.string.Theme_promptTitle)
						.setMessage(R.string.exit_prompt_msg)
						.setPositiveButton(R.string.ok_btn, new ExitConfirmListener(this))
						.setNegativeButton(R.string.cancle_btn, new DismissDialogListener(this))
						.create().show();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
