/*
 * Performs the same action as PreachListClickListener: with a network it starts PreachListActivity
 * for request code 1 with shouldReload as "flag3", and without one it shows a long toast.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.Logger;

final class PreachListShortcutListener
  implements View.OnClickListener
{
  private HomeActivity activity;

  PreachListShortcutListener(HomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (HomeActivity.networkAvailable)
    {
      Logger.logInfo("HomeActivity", "进入宣讲会列表的二级列表");
      Intent intent = new Intent();
      intent.putExtra("flag3", HomeActivity.shouldReload);
      intent.setClass(this.activity, PreachListActivity.class);
      this.activity.startActivityForResult(intent, 1);
    }
    else
    {
      Toast.makeText(this.activity, "没有可用的网络", Toast.LENGTH_LONG).show();
    }
  }
}
