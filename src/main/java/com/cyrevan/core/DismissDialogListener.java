/*
 * Negative-button handler for the exit prompt: it closes the dialog and leaves the app running.
 */
package com.cyrevan.core;

import android.content.DialogInterface;

final class DismissDialogListener  implements
		DialogInterface.OnClickListener {
	private ClientRootActivity activity;

	DismissDialogListener(ClientRootActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
