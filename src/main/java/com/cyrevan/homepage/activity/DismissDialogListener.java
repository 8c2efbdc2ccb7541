/*
 * OK button of the resume error dialog built in ResumeListHandler; it only closes that dialog.
 */
package com.cyrevan.homepage.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	private ResumeListHandler owner;
	DismissDialogListener(ResumeListHandler handler) {
		owner = handler;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
