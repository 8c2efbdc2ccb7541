/*
 * Retry button on the recommend list: it reloads the first page when the network flag is set;
 * otherwise it shows a no-network toast and hides the progress bar.
 */
package com.cyrevan.recommend.activity;

import android.view.View;
import android.widget.Toast;

final class RetryClickListener
  implements View.OnClickListener
{
  private RecommendActivity activity;

  RetryClickListener(RecommendActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    if (RecommendActivity.networkAvailable)
    {
      this.activity.loadFirstPage();
      return;
    }
    Toast.makeText(this.activity, "没有可用的网络", Toast.LENGTH_LONG).show();
    // Hides the spinner since no load starts.
    this.activity.progressBar.setVisibility(View.GONE);
  }
}
