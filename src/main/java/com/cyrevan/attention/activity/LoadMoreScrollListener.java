/*
 * Asks AttentionActivity to load the next page when the list is scrolled to its last row.
 */
package com.cyrevan.attention.activity;

import android.widget.AbsListView;

/**
 * 
 * 加载更多
 */
final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    // 关注信息Activity
    private AttentionActivity attentionActivity;
    /**
     * 
     * 构造函数，设置关注信息Activity
     * @param aActivity
     */
    LoadMoreScrollListener(AttentionActivity aActivity) {
        this.attentionActivity = aActivity;
    }
    
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Fires only when the last row is visible, no load is pending, the first visible row is
        // not 0 and not everything is loaded. For example, with rows 10 to 19 of 20 on screen, 10
        // + 10 == 20, so it loads.
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && !attentionActivity.pending && firstVisibleItem != 0
                && !attentionActivity.allLoaded) {
            attentionActivity.refreshing = false;
            attentionActivity.loadList = true;
            // pending is set before loadMore so that further onScroll calls during the same scroll
            // don't start a second load; AttentionListHandler clears it.
            attentionActivity.pending = true;
            attentionActivity.loadMore();
            // Records the row count before the new page arrives; AttentionListHandler scrolls to
            // this position after redrawing.
            attentionActivity.offset = totalItemCount;
        }
    }

    public final void onScrollStateChanged(AbsListView view,
            int scrollState) {
    }
}
