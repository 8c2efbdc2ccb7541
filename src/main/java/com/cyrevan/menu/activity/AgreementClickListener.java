/*
 * Shows the registration user agreement in a dialog whenever the view it is attached to on the
 * registration screen is clicked.
 */
package com.cyrevan.menu.activity;

import android.app.AlertDialog;
import android.view.View;

import com.cyrevan.R;

final class AgreementClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    AgreementClickListener(RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

    	final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("云帆用户协议");
        builder.setMessage(R.string.text_sign_up_agreement_content);
        builder.setPositiveButton("我同意", new CheckOnDismissListener(this));
        // Cancelable, so the back key closes the dialog without running the positive button's
        // listener.
        builder.setCancelable(true);
        builder.create().show();
     }
}
