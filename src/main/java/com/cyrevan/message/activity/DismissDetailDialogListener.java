/*
 * Only closes the dialog when its button is pressed; the detail screen and its message are left as
 * they are.
 */
package com.cyrevan.message.activity;

import android.content.DialogInterface;

final class DismissDetailDialogListener implements DialogInterface.OnClickListener {
	
	private DetailMessageActivity activity;
	
	DismissDetailDialogListener(DetailMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();           
	}
}
