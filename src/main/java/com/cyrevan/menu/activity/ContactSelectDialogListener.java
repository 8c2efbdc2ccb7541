/*
 * Handles the contact dialog's confirm button: it joins the numbers of every checked contact into
 * the receiver field, then closes the dialog.
 */
package com.cyrevan.menu.activity;

import android.content.DialogInterface;

import com.cyrevan.menu.model.SelectItem;

final class ContactSelectDialogListener implements
			android.content.DialogInterface.OnClickListener {

		private SMS_Share activity;

		ContactSelectDialogListener(SMS_Share activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// Rebuilt from empty on each confirm, so unchecking a contact removes it; with nothing
			// checked the receiver field is cleared.
			activity.selectedNumbers = "";
			for (int i = 0; i < this.activity.contacts.size(); i++) {
				SelectItem contact = (SelectItem) (this.activity.contacts.get(i));
				if (contact.isChecked()) {
					
					// getName holds the phone number, as stored by SMS_Share.loadContacts. Each
					// entry ends with a comma, e.g. two checked contacts give "111,222,".
					activity.selectedNumbers += contact.getName()+",";
				}
			}
			this.activity.receiverEditText.setText(activity.selectedNumbers);
			this.activity.contactDialog.dismiss();
		}

	}
