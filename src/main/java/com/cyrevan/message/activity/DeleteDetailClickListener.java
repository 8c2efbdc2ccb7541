package com.cyrevan.message.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 删除当前消息前先确认
 */
final class DeleteDetailClickListener implements View.OnClickListener {
	private DetailMessageActivity activity;

	DeleteDetailClickListener(DetailMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Nothing is deleted here. Deletion starts only from DeleteDetailConfirmListener, after 确定
		// is pressed.
		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("确定要删除这条消息吗？")
				.setPositiveButton("确定", new DeleteDetailConfirmListener(activity))
				.setNegativeButton("取消", new DismissDetailDialogListener(activity))
				.create().show();
	}
}
