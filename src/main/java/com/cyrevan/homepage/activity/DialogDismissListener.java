package com.cyrevan.homepage.activity;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog; the stored owner is not used.
 */
final class DialogDismissListener implements android.content.DialogInterface.OnClickListener
{
	 private NewJobInfoHandler owner;

	    DialogDismissListener(NewJobInfoHandler newjobinfohandler)
	    {
	        owner = newjobinfohandler;
	    }

	    public final void onClick(DialogInterface dialoginterface, int i)
	    {
	        dialoginterface.dismiss();
	    }
}
