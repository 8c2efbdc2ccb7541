/*
 * Holds one shared ProgressDialog. show opens a cancelable, indeterminate dialog and, for a
 * non-zero timeout, starts a NetworkTimeoutThread. dismiss closes the dialog opened last.
 */
package com.cyrevan.request;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度条助手
 */
public final class ProgressHelper {

	/**
	 * Only the latest dialog is referenced. A second show replaces the reference without
	 * dismissing the first dialog.
	 */
	static ProgressDialog progressDialog;

    public static void dismiss() {
        if (progressDialog != null) {
        	try {
        		progressDialog.dismiss();
        	} catch (IllegalArgumentException e) {
        		// 对话框已脱离窗口时dismiss会抛出此异常
        		e.printStackTrace();
        	}
            
        }
    }

    public static void show(final Context context, final String title, final String message,
            final Thread ntThread, final int timeout) {
        progressDialog = ProgressDialog.show(context, title, message, true);
        progressDialog.setCancelable(true);

        // 指定了超时时间时启动超时检查线程
        if (timeout != 0) {
            new NetworkTimeoutThread(ntThread, timeout, context).start();
        }
    }
}
