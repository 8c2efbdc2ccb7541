package com.cyrevan.recommend.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * Shows a loaded page: what 0 adds the new page to the list, what -1 means there is no more data
 * (or the page could not be loaded).
 */
final class RecommendListHandler
  extends Handler
{
  private RecommendActivity activity;

  RecommendListHandler(RecommendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // Cleared first, whatever the message, so the next scroll can start another load even after a
    // failed page.
    this.activity.isLoading = false;
    this.activity.progressBar.setVisibility(View.GONE);
    this.activity.refreshButton.setVisibility(View.VISIBLE);
    if (msg.what == 0)
    {
      // The page joins the list of the kind it was parsed as.
      if (this.activity.newRecommendItems != null)
      {
        this.activity.recommendItems.addAll(this.activity.newRecommendItems);
        this.activity.newRecommendItems = null;
      }
      if (this.activity.newAttentionItems != null)
      {
        this.activity.attentionItems.addAll(this.activity.newAttentionItems);
        this.activity.newAttentionItems = null;
      }
      // Any login state but 0 shows the attention adapter; both adapters are notified, so the one
      // showing sees the new rows.
      if (this.activity.loginState != 0)
      {
        this.activity.useAttentionAdapter();
      }
      this.activity.popularAdapter.notifyDataSetChanged();
      this.activity.attentionAdapter.notifyDataSetChanged();
    }
    else if (msg.what == -1)
    {
      // A failed page also lands here and sets isEndPage. The toast tells an empty list from one
      // that ran out of pages.
      this.activity.isEndPage = true;
      boolean empty = this.activity.recommendItems.isEmpty() && this.activity.attentionItems.isEmpty();
      Toast.makeText(this.activity, empty ? "没有推荐职位的数据" : "已到底页", Toast.LENGTH_SHORT).show();
    }
  }
}
