/*
 * Dialog listener that quits the whole app from the attention list.
 */
package com.cyrevan.attention.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.cyrevan.message.service.JobMessageService;
import com.cyrevan.request.ActivityStack;

final class ExitAppListener implements DialogInterface.OnClickListener {
    // 关注列表Activity
    private AttentionActivity attentionActivity;
    /**
     * 
     * 构造函数，设置Activity
     * @param aActivity
     */
    ExitAppListener(AttentionActivity aActivity) {
        this.attentionActivity = aActivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The message service is stopped while the activity can still issue the call; after that,
        // the activities in ActivityStack are finished, the stack is emptied and the process ends.
        Intent messageIntent = new Intent(attentionActivity, JobMessageService.class);
        attentionActivity.stopService(messageIntent);
        ActivityStack.finishAll();
        ActivityStack.clear();
        // Killing our own pid ends the app at once, so this has to be the last step.
        Process.killProcess(Process.myPid());
    }
}
