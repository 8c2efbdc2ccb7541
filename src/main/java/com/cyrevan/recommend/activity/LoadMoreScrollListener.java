package com.cyrevan.recommend.activity;

import android.util.Log;
import android.widget.AbsListView;

/**
 * Loads the next page when the list is scrolled to its end.
 */
final class LoadMoreScrollListener
  implements AbsListView.OnScrollListener
{
  private RecommendActivity activity;

  LoadMoreScrollListener(RecommendActivity activity)
  {
    this.activity = activity;
  }

  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // scrolled to the bottom: load the next page
    if ((paramInt1 + paramInt2 == paramInt3) && (!this.activity.isLoading) && (paramInt1 != 0) && (!this.activity.isEndPage))
    {
      // Set even when offline, which blocks further loads until it is cleared elsewhere.
      this.activity.isLoading = true;
      if (RecommendActivity.loggedIn)
      {
        Log.i("RecommendActivity", "isrun:" + this.activity.isLoading + ",  firstVisibleItem" + paramInt1 + ",  isEndpage:" + this.activity.isEndPage);
        this.activity.loadNextPage();
      }
      this.activity.itemCount = paramInt3;
      Log.i("RecommendActivity", "allNumber" + this.activity.itemCount);
    }
  }

  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
  }
}
