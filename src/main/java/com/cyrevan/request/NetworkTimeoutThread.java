/*
 * Watches a target thread: if the target is alive when this thread runs, it sleeps for timeout
 * milliseconds, hides ProgressHelper's dialog with a toast if it is still showing, and then stops
 * the target.
 */
package com.cyrevan.request;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

final class NetworkTimeoutThread extends Thread {
    private final Thread target;
    private final int timeout;
    private final Context context;

    NetworkTimeoutThread(Thread target, int timeout, Context context) {
	this.target = target;
	this.timeout = timeout;
	this.context = context;
    }

    @Override
    public final void run() {
	try {
	    // Toast.makeText needs a looper on the calling thread, and this background thread has none
	    // until prepare runs.
	    Looper.prepare();

	    if (target != null && target.isAlive()) {
		sleep(timeout);

		if (ProgressHelper.progressDialog.isShowing()) {
		    Toast.makeText(context, "网络信号不好", Toast.LENGTH_LONG).show();
		    ProgressHelper.dismiss();
		}

		// Runs after the sleep even if the target finished in the meantime.
		target.stop();
	    }
	} catch (InterruptedException ex) {
	    ex.printStackTrace();
	} catch (UnsupportedOperationException ex) {
	    ex.printStackTrace();
	}
    }
}
