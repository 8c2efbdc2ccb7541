/*
 * Starts feedback submission from the feedback screen: with text entered it shows the progress
 * dialog and starts a FeedBackSubmitThread; with the input empty it shows a toast instead.
 */
package com.cyrevan.menu.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class FeedBackClickListener implements View.OnClickListener {
	
	final FeedBackActivity activity;
	FeedBackClickListener(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

    	Log .i("feedbackxxxxxxxxxxxxxxxxxxx",new StringBuilder().append(this.activity.feedbackInput.length()).toString()) ;
        // length() counts the raw characters, so input made only of spaces still counts as content
        // and is submitted.
        if(this.activity.feedbackInput.length()>0){
        	this.activity.progressDialog.setTitle("提示");
        	this.activity.progressDialog.setMessage("正在提交中...");
        	this.activity.progressDialog.show();

                     Log .i("feedbackxxxxxxxxxxxxxxxxxxx",this.activity.feedbackInput.getText().toString()) ;      	
		            // The thread receives this listener, not the activity, and reaches the input
		            // fields and handler through its activity field.
		            new FeedBackSubmitThread(FeedBackClickListener.this).start();
      		
        }else{
        	Toast.makeText(this.activity, "请填写反馈内容", Toast.LENGTH_LONG).show();
        }		
    }
}
