/*
 * Click handler for the new-job entry on the home screen. It forwards the home screen's reload
 * flag as "flag3" and waits for a result with request code 2.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.Logger;

/**
 * Opens the new-job list from the homepage when networkAvailable is set.
 */
final class NewJobListClickListener
    implements android.view.View.OnClickListener
{
    private HomeActivity activity;

    NewJobListClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        if(HomeActivity.networkAvailable)
        {
            Intent intent = new Intent();
            intent.putExtra("flag3", HomeActivity.shouldReload);
            Logger.logInfo("HomeActivity", "\u8FDB\u5165\u6700\u65B0\u62DB\u8058\u5217\u8868\u7684\u4E8C\u7EA7\u5217\u8868");
            intent.setClass(activity, NewJobListActivity.class);
            // Request code 2 separates this return from the preach launch (0) and the enterprise
            // launch (3) made from the same screen.
            activity.startActivityForResult(intent, 2);
        } else
        {
            Toast.makeText(activity, "\u6CA1\u6709\u53EF\u7528\u7684\u7F51\u7EDC", Toast.LENGTH_LONG).show();
        }
    }
}
