/*
 * Handles the refresh button: it sets refreshing so the top progress view is used, then calls
 * refreshList to reset paging and load again.
 */
package com.cyrevan.apply.activity;

import android.view.View;

final class ApplyRefreshListener implements View.OnClickListener
{
    private ApplyActivity activity;

    ApplyRefreshListener(ApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.refreshing = true;
        activity.refreshButton.setVisibility(View.VISIBLE);
        activity.refreshList(true, true);
    }
}
