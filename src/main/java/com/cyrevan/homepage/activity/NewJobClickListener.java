/*
 * Opens the newest-jobs list from the home screen when the network is available, passing
 * shouldReload on as "flag3". Without a network it only shows a long toast.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.Logger;

final class NewJobClickListener
  implements View.OnClickListener
{
  private HomeActivity activity;

  NewJobClickListener(HomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (HomeActivity.networkAvailable)
    {
      Intent intent = new Intent();
      intent.putExtra("flag3", HomeActivity.shouldReload);
      Logger.logInfo("HomeActivity", "进入最新招聘列表的二级列表");
      intent.setClass(this.activity, NewJobListActivity.class);
      // Request code 2 differs from the codes 0, 1 and 3 used by the other home listeners here.
      this.activity.startActivityForResult(intent, 2);
    }
    else
    {
      Toast.makeText(this.activity, "没有可用的网络", Toast.LENGTH_LONG).show();
    }
  }
}
