/*
 * Map button of the preach detail screen. Only when a SIM is ready and the network is available
 * does it open BaiduMapActivity, passing the activity's address as the name extra. Otherwise it
 * shows a toast asking for a SIM card or reporting no network, checking the SIM first.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.DeviceInfo;

final class PreachMapListener implements View.OnClickListener {
	
	private PreachlistInfoActivity activity;
	PreachMapListener(PreachlistInfoActivity target) {
		activity = target;
	}

	@Override
	public final void onClick(View v) {
		if(DeviceInfo.isSimReady(activity)){
			if(PreachlistInfoActivity.networkAvailable){
				
				Intent intent = new Intent(activity,BaiduMapActivity.class);
				intent.putExtra("name",activity.address);
				activity.startActivity(intent);
			}else{
				Toast.makeText(activity, "没有可用的网络", Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(activity, "请插入sim卡", Toast.LENGTH_LONG).show();
		} 
		
	}

}
