/*
 * Opens LoginActivity when MessageActivity reports a network, clearing autoLoad first; with no
 * network it shows a toast instead.
 */
package com.cyrevan.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.menu.activity.LoginActivity;

final class LoginButtonListener implements View.OnClickListener {
	
	private MessageActivity activity;

	LoginButtonListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(MessageActivity.networkAvailable) {
			activity.autoLoad = false;
			Intent loginIntent = new Intent();
			loginIntent.setClass(activity, LoginActivity.class);
			activity.startActivity(loginIntent);
		}else {
			Toast.makeText(activity, "没有可用的网络", Toast.LENGTH_LONG).show();
			// Hides both the refresh button and the spinner, so the screen shows neither a pending
			// load nor a retry.
			activity.refreshButton.setVisibility(View.GONE);
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
