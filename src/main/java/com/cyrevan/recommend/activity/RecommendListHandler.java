package com.cyrevan.recommend.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 一页加载完成: what 0显示新的一页, what -1表示已无更多数据
 */
final class RecommendListHandler extends Handler {
	private RecommendActivity activity;

	RecommendListHandler(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.isLoading = false;
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshButton.setVisibility(View.VISIBLE);
		if (msg.what == 0) {
			// 按解析出的类型加入对应的列表
			if (activity.newRecommendItems != null) {
				activity.recommendItems.addAll(activity.newRecommendItems);
				activity.newRecommendItems = null;
			}
			if (activity.newAttentionItems != null) {
				activity.attentionItems.addAll(activity.newAttentionItems);
				activity.newAttentionItems = null;
			}
			if (activity.loginState != 0) {
				activity.useAttentionAdapter();
			}
			activity.popularAdapter.notifyDataSetChanged();
			activity.attentionAdapter.notifyDataSetChanged();
		} else if (msg.what == -1) {
			activity.isEndPage = true;
			boolean empty = activity.recommendItems.isEmpty() && activity.attentionItems.isEmpty();
			Toast.makeText(activity, empty ? "没有推荐职位的数据" : "已到底页", Toast.LENGTH_SHORT).show();
		}
	}
}
