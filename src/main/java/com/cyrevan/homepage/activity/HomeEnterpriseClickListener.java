/*
 * Click handler for one enterprise entry on the home screen, built with that enterprise's id and
 * name. With the network flag set, it opens enterpriseJobsListActivity for a result with request
 * code 3, passing the id, the name and the home screen's reload flag as "flag3". Otherwise it
 * shows a long toast.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.Logger;

final class HomeEnterpriseClickListener
    implements android.view.View.OnClickListener
{
    /**
     * The id and name are fixed at construction, so each clickable entry needs its own listener
     * instance.
     */
    private final String enterpriseId;
    private final String enterpriseName;
    private HomeActivity activity;

    HomeEnterpriseClickListener(HomeActivity activity, String enterpriseId, String enterpriseName)
    {
        this.activity = activity;
        this.enterpriseId = enterpriseId;
        this.enterpriseName = enterpriseName;
    }

    public final void onClick(View view)
    {
        // Without networkAvailable, only a no-network toast is shown.
        if(HomeActivity.networkAvailable)
        {
            Logger.logInfo("HomeActivity", "\u8FDB\u5165\u6700\u65B0\u62DB\u8058\u804C\u4F4D\u5217\u8868");
            Intent intent = new Intent();
            intent.putExtra("flag3", HomeActivity.shouldReload);
            intent.putExtra("enterprise_id", enterpriseId);
            intent.putExtra("enterprise_name", enterpriseName);
            intent.setClass(activity, enterpriseJobsListActivity.class);
            // Request code 3 lets the home screen's result handling tell this return apart from
            // the preach launch (0) and the new-job list launch (2).
            activity.startActivityForResult(intent, 3);
        } else
        {
            Toast.makeText(activity, "\u6CA1\u6709\u53EF\u7528\u7684\u7F51\u7EDC", Toast.LENGTH_LONG).show();
        }
    }
}
