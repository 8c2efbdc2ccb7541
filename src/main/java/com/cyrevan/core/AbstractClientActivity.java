/*
 * Base activity that hides the title bar, records whether a network is available and warns when it
 * is not. It also keeps each instance registered in the shared ActivityStack from onCreate until
 * onDestroy.
 */
package com.cyrevan.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ActivityStack;
import com.cyrevan.request.ToastUtil;
import com.cyrevan.util.network.NetworkChecker;

/**
 * 
 * 
 * activity通用类
 *
 */
public class AbstractClientActivity extends Activity {

	private CyreVanApplication app;
	/**
	 * Static and shared by every subclass; each onCreate overwrites it.
	 */
	public static boolean networkAvailable;
	public Handler handler;
	public Thread thread;
	public String statusMessage;

	protected void onCreate(Bundle icicle) {
		// 该行代码，必须放到setContentView()之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		app = (CyreVanApplication) getApplication();
		// onCreate时，判断网络状态,提示用户设置网络
		networkAvailable = NetworkChecker.isNetworkAvailable(this);
		if (!networkAvailable) {
			ToastUtil.showNoNetworkToast(this);
		}
		// super.onCreate runs after the title request and the network check, and the activity is
		// then registered in ActivityStack so ExitConfirmListener's finishAll can reach it.
		super.onCreate(icicle);

		// 保存当前activity到堆栈中
		ActivityStack.getInstance().addActivity(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Removing the activity on destroy keeps the stack from holding a finished activity.
		ActivityStack.getInstance().removeActivity(this);
	}

}
