/*
 * Opens SMS_Share with a content extra made of the job detail's toString output followed by a
 * details-URL line built from shortUrl.
 */
package com.cyrevan.recommend.activity;

import android.content.Intent;
import android.view.View;

import com.cyrevan.menu.activity.SMS_Share;

final class ShareClickListener
  implements View.OnClickListener
{
  private RecommendInfoActivity activity;

  ShareClickListener(RecommendInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(activity, SMS_Share.class);
    intent.putExtra("content", activity.jobDetail.toString() + "\n详情网址：" + activity.shortUrl);
    activity.startActivity(intent);
  }
}
