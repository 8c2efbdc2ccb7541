/*
 * When the user presses this dialog button, closes the dialog and sets the agreement checkbox back
 * to checked, reaching the checkbox through the dialog listener's activity.
 */
package com.cyrevan.menu.activity;

import android.content.DialogInterface;

/**
 * 在不同意状态后,对话框消失监听器
 */
final class CheckOnDismissListener implements DialogInterface.OnClickListener {

	/**
	 * 对话框监听器
	 */
	private AgreementClickListener dialogListener;

	CheckOnDismissListener(AgreementClickListener dialogListener) {
		super();
		this.dialogListener = dialogListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 关闭对话框
		dialog.dismiss();
		// 重新设为选中
		dialogListener.activity.agreeCheckBox.setChecked(true);
	}
}
