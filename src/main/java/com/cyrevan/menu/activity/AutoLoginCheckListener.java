/*
 * Keeps the auto-login choice in step with the login screen's checkbox: each change updates the
 * static LoginActivity.autoLogin and writes it to the activity's preferences.
 */
package com.cyrevan.menu.activity;

import android.widget.CompoundButton;

import com.cyrevan.R;
import com.cyrevan.request.Logger;

final class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {

    private LoginActivity activity;

    AutoLoginCheckListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
            final boolean isChecked) {

        // Only the isAuLogin checkbox is handled; changes from any other button that shares this
        // listener are ignored.
        if (buttonView.getId() == R.id.isAuLogin) {
        	
        	LoginActivity.autoLogin= isChecked;
            // Stored under the key "isauLogin"; commit writes synchronously, so the value is on
            // disk before the log line runs.
            this.activity.prefs.edit().putBoolean("isauLogin",
                    LoginActivity.autoLogin).commit();// 自动登录
            Logger.logInfo("LoginActivity", "isauLoin*********"
                    + LoginActivity.autoLogin);
        }
    }
}
