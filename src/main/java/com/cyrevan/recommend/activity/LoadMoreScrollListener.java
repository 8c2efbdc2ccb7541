/*
 * Triggers paging on the recommend list when the last row becomes visible, unless a load is
 * running, the end page was reached or the list sits at its top.
 */
package com.cyrevan.recommend.activity;

import android.util.Log;
import android.widget.AbsListView;

final class LoadMoreScrollListener
  implements AbsListView.OnScrollListener
{
  private RecommendActivity activity;

  LoadMoreScrollListener(RecommendActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Example: 20 rows with 10 visible from row 10 gives 10+10=20 and triggers; a list that fits on
   * one screen has firstVisibleItem 0 and never triggers.
   */
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // scrolled to the bottom: load the next page
    if ((firstVisibleItem + visibleItemCount == totalItemCount) && (!this.activity.isLoading) && (firstVisibleItem != 0) && (!this.activity.isEndPage))
    {
      // Set even without a network, so this listener stays blocked until isLoading is reset.
      this.activity.isLoading = true;
      if (RecommendActivity.networkAvailable)
      {
        Log.i("RecommendActivity", "isrun:" + this.activity.isLoading + ",  firstVisibleItem" + firstVisibleItem + ",  isEndpage:" + this.activity.isEndPage);
        this.activity.loadNextPage();
      }
      this.activity.itemCount = totalItemCount;
      Log.i("RecommendActivity", "allNumber" + this.activity.itemCount);
    }
  }

  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }
}
