package com.cyrevan.message.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.message.adapter.MessageAdapter;

/**
 * 显示加载的消息列表(what 1, arg2为条数, obj为服务器的说明)
 */
final class MessageListHandler extends Handler {
	private MessageActivity activity;

	MessageListHandler(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshButton.setVisibility(View.VISIBLE);
		// The list is refilled in place, not replaced, because the adapter holds this same list
		// object.
		MessageActivity.messageList.clear();
		MessageActivity.messageList.addAll(activity.parsedMessages);
		if (activity.adapter == null) {
			activity.adapter = new MessageAdapter(activity, MessageActivity.messageList);
			activity.listView.setAdapter(activity.adapter);
		}
		activity.adapter.notifyDataSetChanged();
		if (activity.refreshing) {
			activity.listView.setSelection(0);
			activity.refreshing = false;
		}
		// The server's text is shown as a toast only when no messages came back.
		if (msg.arg2 == 0) {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
