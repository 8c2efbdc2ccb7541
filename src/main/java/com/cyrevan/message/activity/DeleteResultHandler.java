package com.cyrevan.message.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 处理删除消息的操作结果
 */
final class DeleteResultHandler extends Handler {
	private MessageActivity activity;
	
	DeleteResultHandler(MessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		activity.refreshButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.GONE);
		// Codes 3 and 4 are sent by the delete worker: 3 is success, 4 is a failure, and obj holds
		// the server's description or "删除失败".
		if(msg.what == 3) {//成功
			// arg1 is the list position captured when the user confirmed; the list must not have
			// been reordered since then, or the wrong row is removed.
			MessageActivity.messageList.remove(msg.arg1);
			activity.adapter.notifyDataSetChanged();
			Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_LONG).show();
			if(MessageActivity.messageList.size() == 0) { //已经没有消息数据
				Toast.makeText(activity, "没有任何消息的数据", Toast.LENGTH_LONG).show();
			}
		}
		if(msg.what == 4) {
			Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
