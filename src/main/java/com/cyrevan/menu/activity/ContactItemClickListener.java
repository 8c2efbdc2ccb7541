/*
 * Toggles the checked state of the tapped contact and tells the adapter to redraw, so repeated
 * taps flip a contact between selected and unselected.
 */
package com.cyrevan.menu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cyrevan.menu.model.SelectItem;
import com.cyrevan.request.Logger;

/**
 * 联系人的监听类
 */
final class ContactItemClickListener implements
		AdapterView.OnItemClickListener {

	/**
	 * 短信分享activity
	 */
	private SMS_Share activity;

	ContactItemClickListener(SMS_Share activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Logger.logInfo("SMS_Share", String.valueOf(position));
		// 设置改变状态
		SelectItem contact = (SelectItem) activity.contacts.get(position);
		contact.setChecked(!contact.isChecked());
		// 刷新列表
		activity.contactAdapter.notifyDataSetChanged();
	}
}
