/*
 * Opens RecommendInfoActivity for a tapped list row, passing that row's job id and type as the
 * Job_id and Job_type extras. With no network it only shows a toast.
 */
package com.cyrevan.recommend.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cyrevan.attention.model.AttentionInfo;
import com.cyrevan.recommend.model.RecommendItem;

final class RecommendItemClickListener
  implements AdapterView.OnItemClickListener
{
  private RecommendActivity activity;

  RecommendItemClickListener(RecommendActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Log.i("ListItemOnClickListener.....", "ListItemOnClickListener...........");
    Log.i("isOnePage", this.activity.isRecommendMode+"");
    if (RecommendActivity.networkAvailable)
    {
      // Any loginState other than 0 switches to the attention adapter and reads the row from
      // attentionItems, so position indexes that list.
      if (this.activity.loginState != 0)
      {
        this.activity.useAttentionAdapter();
        Intent intent = new Intent();
        intent.putExtra("Job_id", ((AttentionInfo)this.activity.attentionItems.get(position)).getJobId());
        intent.putExtra("Job_type", ((AttentionInfo)this.activity.attentionItems.get(position)).getJobType());
        intent.setClass(this.activity, RecommendInfoActivity.class);
        this.activity.startActivity(intent);
      }
      else if (!this.activity.progressBar.isShown() && this.activity.isRecommendMode)
      {
        // When logged out, the tap is ignored while progressBar is shown or outside recommend
        // mode; otherwise position indexes recommendItems.
        Intent intent = new Intent();
        intent.putExtra("Job_id", ((RecommendItem)this.activity.recommendItems.get(position)).getJobId());
        intent.putExtra("Job_type", ((RecommendItem)this.activity.recommendItems.get(position)).getJobType());
        intent.setClass(this.activity, RecommendInfoActivity.class);
        this.activity.startActivity(intent);
      }
    }
    else
    {
      Toast.makeText(this.activity, "没有可用的网络", Toast.LENGTH_LONG).show();
    }
  }
}
