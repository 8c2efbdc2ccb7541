/*
 * Confirming the delete dialog shows the detail screen's progress bar, starts a DeleteDetailThread
 * for the shown message and closes the dialog without waiting for the result.
 */
package com.cyrevan.message.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * 确认删除当前显示的消息
 * Confirm deleting the shown message
 */
final class DeleteDetailConfirmListener implements DialogInterface.OnClickListener {

	final DetailMessageActivity activity;

	DeleteDetailConfirmListener(DetailMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.progressBar.setVisibility(View.VISIBLE);
		new DeleteDetailThread(this).start();//删除此消息
        dialog.dismiss();
	}
}
