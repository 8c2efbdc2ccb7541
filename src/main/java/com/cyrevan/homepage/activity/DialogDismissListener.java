/*
 * Dismisses the dialog when any button this listener is attached to is clicked, whatever index
 * arrives in which.
 */
package com.cyrevan.homepage.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener
{
	 private NewJobInfoHandler owner;

	    DialogDismissListener(NewJobInfoHandler handler)
	    {
	        owner = handler;
	    }

	    public final void onClick(DialogInterface dialog, int which)
	    {
	        // Dismissal is the whole action, so no button result reaches the handler.
	        dialog.dismiss();
	    }
}
