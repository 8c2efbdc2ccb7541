/*
 * Handles the exit dialog's negative button by dismissing the dialog, which leaves the activity
 * running.
 */
package com.cyrevan.apply.activity;

import android.content.DialogInterface;

final class ApplyCancelListener implements DialogInterface.OnClickListener
{
    private ApplyActivity activity;

    ApplyCancelListener(ApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.dismiss();
    }
}
