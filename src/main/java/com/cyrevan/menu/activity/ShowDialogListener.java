/*
 * Click listener that opens the SMS share activity's contact dialog, which must already be built
 * when the click arrives.
 */
package com.cyrevan.menu.activity;

import android.view.View;

/**
 * 显示联系人对话框
 */
final class ShowDialogListener implements View.OnClickListener {

	/**
	 * 短信分享activity
	 */
	private SMS_Share activity;

	ShowDialogListener(SMS_Share activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.contactDialog.show();
	}
}
