package com.cyrevan.message.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyrevan.message.model.MessageItem;

/**
 * 单击打开详细消息, 长按询问是否删除
 */
final class MessageItemClickListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private MessageActivity activity;

	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// position is used directly as an index into messageList, the list the adapter shows.
		MessageItem item = (MessageItem) MessageActivity.messageList.get(position);
		Intent intent = new Intent(activity, DetailMessageActivity.class);
		intent.putExtra("message_id", item.getId());
		intent.putExtra("message_title", item.getTitle());
		intent.putExtra("message_type", item.getType());
		intent.putExtra("message_status", item.getStatus());
		intent.putExtra("public_date", item.getPublicDate());
		// 返回时列表重新加载
		activity.startActivityForResult(intent, 0);
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		// The id and position are captured now; the confirm listener uses them after the dialog
		// closes.
		MessageItem item = (MessageItem) MessageActivity.messageList.get(position);
		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("确定要删除这条消息吗？")
				.setPositiveButton("确定", new DeleteConfirmListener(activity, item.getId(), position))
				.setNegativeButton("取消", new CancelDialogListener(activity))
				.create().show();
		// Returning true consumes the long press, so onItemClick is not also fired.
		return true;
	}
}
