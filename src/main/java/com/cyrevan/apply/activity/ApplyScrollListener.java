/*
 * Starts load-more when the list is scrolled to its end.
 */
package com.cyrevan.apply.activity;

import android.widget.AbsListView;

final class ApplyScrollListener implements AbsListView.OnScrollListener
{
    private ApplyActivity activity;

    ApplyScrollListener(ApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount)
    {
        // Fires when the last item is visible, no load is under way, the first row is not item 0
        // and the last page is not reached. For example, first 5, visible 6 and total 11 give
        // 5+6=11, so it loads; a list that fits on screen starts at 0 and never triggers.
        if (((firstVisibleItem + visibleItemCount) == totalItemCount) &&
            !activity.loadingMore && (firstVisibleItem != 0) &&
            !activity.lastPageReached)
        {
            activity.loadingMore = true;
            activity.refreshing = false;
            activity.loadNextPage();
            activity.lastVisibleItem = totalItemCount;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}
