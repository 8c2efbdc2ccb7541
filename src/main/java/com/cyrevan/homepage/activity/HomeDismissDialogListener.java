/*
 * Button listener for home screen dialogs that only dismisses the dialog, whichever button index
 * is reported.
 */
package com.cyrevan.homepage.activity;

import android.content.DialogInterface;

final class HomeDismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    private HomeActivity activity;

    HomeDismissDialogListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
