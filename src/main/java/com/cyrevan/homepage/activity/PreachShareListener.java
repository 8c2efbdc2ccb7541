/*
 * Handles the share button on the preach detail screen: it opens the SMS share screen with the
 * detail's shareContent in the "content" extra, which stays null until the detail has loaded.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;

import com.cyrevan.menu.activity.SMS_Share;

final class PreachShareListener
  implements View.OnClickListener
{
  private PreachlistInfoActivity infoActivity;

  PreachShareListener(PreachlistInfoActivity activity)
  {
    this.infoActivity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(this.infoActivity, SMS_Share.class);
    intent.putExtra("content", this.infoActivity.shareContent);
    this.infoActivity.startActivity(intent);
  }
}
