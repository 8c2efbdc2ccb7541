/*
 * Thin wrappers that each show a toast at once: a fixed no-connection message from resources, or
 * caller text with a long or short duration.
 */
package com.cyrevan.request;

import android.content.Context;
import android.widget.Toast;

import com.cyrevan.R;

public final class ToastUtil {
    public static void showNoNetworkToast(Context context) {
	Toast.makeText(context, R.string.no_connect, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
	Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String text) {
	Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
