/*
 * Opens the job list of one enterprise from the home screen when the network is available, sending
 * the enterprise id and name given at construction. Without a network it only shows a long toast.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.Logger;

final class EnterpriseClickListener
  implements View.OnClickListener
{
  /**
   * Fixed per listener instance, so each enterprise row opens the list for its own id and name.
   */
  private final String enterpriseId;
  private final String enterpriseName;
  private HomeActivity activity;

  EnterpriseClickListener(HomeActivity activity, String enterpriseId, String enterpriseName)
  {
    this.activity = activity;
    this.enterpriseId = enterpriseId;
    this.enterpriseName = enterpriseName;
  }

  @Override
  public final void onClick(View view)
  {
    if (HomeActivity.networkAvailable)
    {
      Logger.logInfo("HomeActivity", "进入最新招聘职位列表");
      Intent intent = new Intent();
      // Passes shouldReload on as "flag3". Request code 3 marks the reply from the enterprise job
      // list.
      intent.putExtra("flag3", HomeActivity.shouldReload);
      intent.putExtra("enterprise_id", this.enterpriseId);
      intent.putExtra("enterprise_name", this.enterpriseName);
      intent.setClass(this.activity, enterpriseJobsListActivity.class);
      this.activity.startActivityForResult(intent, 3);
    }
    else
    {
      Toast.makeText(this.activity, "没有可用的网络", Toast.LENGTH_LONG).show();
    }
  }
}
