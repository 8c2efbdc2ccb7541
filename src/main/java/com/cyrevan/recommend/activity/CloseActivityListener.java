/*
 * Closes the job detail screen by finishing RecommendInfoActivity when the attached view is
 * clicked.
 */
package com.cyrevan.recommend.activity;

import android.view.View;

final class CloseActivityListener
  implements View.OnClickListener
{
  private RecommendInfoActivity activity;

  CloseActivityListener(RecommendInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
