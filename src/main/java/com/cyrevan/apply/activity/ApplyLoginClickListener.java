/*
 * Handles clicks on the login link: with a network it sets promptEnabled to false and opens
 * LoginActivity, so the next refreshList without a session skips its own prompt; without a network
 * it shows a toast and hides the bottom progress view.
 */
package com.cyrevan.apply.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.menu.activity.LoginActivity;

final class ApplyLoginClickListener implements View.OnClickListener
{
    private ApplyActivity activity;

    ApplyLoginClickListener(ApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (ApplyActivity.networkAvailable)
        {
            activity.promptEnabled=false;
            Intent intent=new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
        else
        {
            Toast.makeText(activity, "没有可用的网络", Toast.LENGTH_LONG).show();
            
            activity.loadingView.setVisibility(View.GONE);
           
        }          
    }
}
