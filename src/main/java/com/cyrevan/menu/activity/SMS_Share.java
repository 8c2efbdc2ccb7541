/*
 * SMS sharing screen. onCreate reads the device contacts once into the contacts list. That list
 * feeds both the receiver field's comma-separated autocomplete and a checkable list inside the
 * contact dialog. The dialog's confirm button copies the checked numbers into the receiver field;
 * any intent "content" extra prefills the message body.
 */
package com.cyrevan.menu.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;

import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.menu.adapter.ContactAdapter;
import com.cyrevan.menu.model.SelectItem;
import com.cyrevan.request.Logger;

import java.util.ArrayList;

public class SMS_Share extends ClientRootActivity {
	private Button sendButton; // 发送短信
	MultiAutoCompleteTextView receiverEditText; // 收信人
	EditText contentEditText; // 内容

	private Button backButton; // 返回按钮	
	AlertDialog contactDialog; // 选择联系人

	ContactAdapter contactAdapter; // 联系人列表适配器
	private ListView contactListView;
	/**
	 * Holds SelectItem entries whose code is the display name and whose name is the phone number;
	 * it is shared with ContactAdapter and the dialog listener.
	 */
	ArrayList contacts;
	
	private ImageButton contactButton;
	
	/**
	 * Comma-joined numbers last copied into the receiver field by ContactSelectDialogListener.
	 */
	String selectedNumbers="";
	
	/**
	 * Adds one SelectItem per row of the contacts table to contacts, so contacts must exist before
	 * this runs.
	 */
	private void loadContacts() {
		ContentResolver resolver = getContentResolver();
		Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null,null);
		String name = "", number = "";
		while (cursor.moveToNext()) {
			// Reset per contact, so a contact with no phone rows gets an empty number.
			number = "";
			int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
			Logger.logInfo("", "nameField:"+nameFieldColumnIndex);
			if (nameFieldColumnIndex != -1) {
				name = cursor.getString(nameFieldColumnIndex);
			}
			int idColumnIndex = cursor.getColumnIndex(PhoneLookup._ID);
			if (idColumnIndex != -1) {
				String contactId = cursor.getString(idColumnIndex);
				Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="+ contactId, null, null);

				// When a contact has several numbers, each overwrites the last, so only the final
				// row's number is kept.
				while (phone.moveToNext()) {
					number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				}
				phone.close();
			}
			SelectItem contact=new SelectItem();
			// The name goes into code and the number into name; callers read the phone number
			// through getName.
			contact.setCode(name);
			contact.setName(number);
			contacts.add(contact);
		}
		cursor.close();
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_sms_share);
		contactButton=(ImageButton)findViewById(R.id.sms_contact);
		contactButton.setOnClickListener(new ShowDialogListener(SMS_Share.this));
		
		receiverEditText = (MultiAutoCompleteTextView) findViewById(R.id.receiver_main);
		receiverEditText.setInputType(InputType.TYPE_CLASS_PHONE);
		contentEditText = (EditText) findViewById(R.id.content);
		
		// Created before loadContacts, which appends to it.
		contacts = new ArrayList();

		String content = this.getIntent().getStringExtra("content");
		if (content != null && !content.equals(""))
			contentEditText.setText(this.getIntent().getStringExtra("content"));

		sendButton = (Button) findViewById(R.id.sendSMS);
		sendButton.setOnClickListener(new SmsSendClickListener(SMS_Share.this));
		
		loadContacts();
		String contactNames[]=new String[contacts.size()];
		for(int i=0;i<contacts.size();i++){
			// Each suggestion is number[name], e.g. "555[Ann]"; a contact without a number still
			// gets an entry.
			contactNames[i]=((SelectItem)contacts.get(i)).getName()+"["+((SelectItem)contacts.get(i)).getCode()+"]";
		}
		ArrayAdapter<String> autoCompleteAdapter=new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line,contactNames);
		receiverEditText.setAdapter(autoCompleteAdapter);
		// A threshold of 1 shows suggestions after the first typed character.
		receiverEditText.setThreshold(1);	
		// CommaTokenizer lets the field hold several recipients, matching the comma-joined text
		// the dialog listener writes.
		receiverEditText.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
		
		// The adapter and the dialog listener work on the same contacts list, so checked states
		// set in the list are what the confirm button reads.
		contactAdapter = new ContactAdapter(this, contacts);
		contactListView = new ListView(SMS_Share.this);
		contactListView.setAdapter(contactAdapter);
		contactListView.setOnItemClickListener(new ContactItemClickListener(SMS_Share.this));
		contactDialog = new AlertDialog.Builder(SMS_Share.this).setTitle("联系人列表").setNegativeButton("确定", new ContactSelectDialogListener(SMS_Share.this)).create();
		
		// The list is attached after create but before the dialog is ever shown.
		contactDialog.setView(contactListView);		
		
		backButton = (Button) (findViewById(R.id.freelook_title8).findViewById(R.id.back));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new SmsCloseListener(this));
	}
}
