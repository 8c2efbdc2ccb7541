/*
 * Applies the orientation stored in orientationMode when the dialog's confirm button is pressed,
 * then closes the dialog. Any mode other than 0 or 1, including the default 2, falls to the user's
 * rotation setting.
 */
package com.cyrevan.core;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

final class OrientationConfirmListener implements
DialogInterface.OnClickListener {
	private ClientRootActivity activity;
	
	OrientationConfirmListener(ClientRootActivity activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		if (activity.orientationMode ==0){
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横屏
			
		}else if (activity.orientationMode==1){
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //竖屏
		}else{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER); //按用户设置切换屏幕方向
		}
		dialog.dismiss();
			
	}

}
