package com.cyrevan.attention.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.attention.adapter.AttentionAdapter;

final class AttentionListHandler extends Handler{
    // 关注职位列表
    private AttentionActivity attentionActivity;
    /**
     * 
     * 构造函数，设置关注职位列表
     * @param ca
     */
    AttentionListHandler(AttentionActivity ca) {
        this.attentionActivity = ca;
    }

    /**
     * Handles the result of AttentionListThread. It always hides the progress UI and clears the
     * pending and refresh flags, so another load can start.
     */
    public final void handleMessage(Message msg) {
        // the page parsed by the worker joins the list here, on the main thread, before the notify
        AttentionActivity.jobList.addAll(attentionActivity.pageJobs);
        attentionActivity.pageJobs.clear();
        attentionActivity.progressBar.setVisibility(View.GONE);
        attentionActivity.progressBarTitle.setVisibility(View.GONE);
        // 5 means no followed jobs and 4 means the last page; both carry a toast text. Code 5 and
        // any other code except 4 redraw the list from the shared jobList.
        if (msg.what == 5) {
            CyreVanApplication.reloadAttentionList = true;
            // a refresh cleared the list: show it empty
            if (attentionActivity.adapter != null) {
                attentionActivity.adapter.notifyDataSetChanged();
            }
            Toast.makeText(attentionActivity, (String) msg.obj, Toast.LENGTH_SHORT).show();
        } else {
            CyreVanApplication.reloadAttentionList = false;
            if (msg.what == 4) {
                Toast.makeText(attentionActivity, (String) msg.obj, Toast.LENGTH_SHORT).show();
            } else if (AttentionActivity.jobList.size() != 0) {
                attentionActivity.errorText.setVisibility(View.GONE);
                if (attentionActivity.adapter == null) {
                    attentionActivity.adapter = new AttentionAdapter(attentionActivity,
                            AttentionActivity.jobList);
                }
                // The adapter and item listener are installed only once. Later pages just notify
                // so the existing list refreshes.
                if (!(attentionActivity.list.getAdapter() instanceof AttentionAdapter)) {
                    attentionActivity.list.setAdapter(attentionActivity.adapter);
                    attentionActivity.list.setOnItemClickListener(new AttentionItemClickListener(attentionActivity));
                }
                attentionActivity.adapter.notifyDataSetChanged();
                // Restores the scroll position recorded by LoadMoreScrollListener, so the list
                // stays where the user was after new rows are added.
                attentionActivity.list.setSelection(attentionActivity.offset);
            }
        }
        attentionActivity.pending = false;
        attentionActivity.refreshing = false;
        attentionActivity.loadList = false;
    }
}
