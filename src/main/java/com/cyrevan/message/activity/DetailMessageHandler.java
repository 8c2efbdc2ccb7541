package com.cyrevan.message.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.ProgressHelper;

/**
 * 详细消息界面内的处理结果 
 * 
 */
final class DetailMessageHandler extends Handler {
	
	private DetailMessageActivity activity;
	
	DetailMessageHandler(DetailMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override  
    public final void handleMessage(Message msg) {
		// Closes the "please wait" dialog for every outcome before the code is checked.
		ProgressHelper.dismiss();
		// Codes 1 and 2 come from the mark-read worker (success or failure); 3 and 4 come from the
		// delete worker. Each one closes the screen and shows the text in obj (the server's, or
		// the worker's own when the request failed).
		if(msg.what == 1) {
			activity.progressBar.setVisibility(View.GONE);
			// Only a successful mark-read returns RESULT_CANCELED to the caller.
			activity.setResult(DetailMessageActivity.RESULT_CANCELED);
			activity.finish();
			Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_SHORT).show();
		}
		if(msg.what == 2) {
			activity.progressBar.setVisibility(View.GONE);
			activity.finish();
			Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_SHORT).show();	
		}
		if(msg.what == 3) {
			activity.progressBar.setVisibility(View.GONE);
			activity.finish();
			Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_LONG).show();		
		}
		if(msg.what == 4) {
			activity.progressBar.setVisibility(View.GONE);
			activity.finish();
			Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_LONG).show();	
		}
	}
}
