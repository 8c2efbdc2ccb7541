/*
 * Adapter that shows AttentionInfo rows with the attention_attention_item layout. Each child view
 * is found once, when a row is inflated, and stored as a tag under its own id, so a recycled row
 * does not search again. getView then fills the row: background by even or odd position, a 1-based
 * number, company, date, title, publish status, an icon chosen by job type, and the apply status.
 * The list passed in is the adapter's backing list, so changes to it show after
 * notifyDataSetChanged.
 */
package com.cyrevan.attention.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.attention.model.AttentionInfo;

import java.util.ArrayList;

public class AttentionAdapter extends ArrayAdapter {
	private static final String TAG = AttentionAdapter.class.getSimpleName();
	private LayoutInflater inflater = null;
	/**
	 * Callers pass the shared static jobList, which their handlers clear or append to before
	 * notifying.
	 */
	public AttentionAdapter(Context context,ArrayList list) {
		super(context, R.layout.attention_attention_item, list);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.attention_attention_item, null);
			// setTag with a key needs a resource id, so each view's own id serves as its key.
			convertView.setTag(R.id.now_number, convertView.findViewById(R.id.now_number));
			convertView.setTag(R.id.attention_item_company_name, convertView.findViewById(R.id.attention_item_company_name));
			convertView.setTag(R.id.attention_item_date, convertView.findViewById(R.id.attention_item_date));			
			convertView.setTag(R.id.attention_item_man, convertView.findViewById(R.id.attention_item_man));			
			convertView.setTag(R.id.attention_item_publish, convertView.findViewById(R.id.attention_item_publish));	
			convertView.setTag(R.id.school_or_society, convertView.findViewById(R.id.school_or_society));
			convertView.setTag(R.id.attention_item_state, convertView.findViewById(R.id.attention_item_state));				
		}

		// Both branches set a background, so a recycled row never keeps the stripe of its old
		// position.
		if (position % 2 == 0) {
			convertView
					.setBackgroundResource(R.drawable.button_ani);
		} else {
			convertView.setBackgroundResource(R.drawable.button_ani2);
		}
		// 设置控件
		((TextView) convertView.getTag(R.id.now_number))
				.setText(position + 1 + ".");
		((TextView) convertView.getTag(R.id.attention_item_company_name))
		.setText(((AttentionInfo)getItem(position)).getEnterpriseName());
		((TextView) convertView.getTag(R.id.attention_item_date))
		.setText(((AttentionInfo)getItem(position)).getPublicDate());
		((TextView) convertView.getTag(R.id.attention_item_man))
		.setText(((AttentionInfo)getItem(position)).getJobTitle());
		// A null status is set to empty text, so a recycled row does not show the previous row's
		// status.
		if (((AttentionInfo)getItem(position)).getPublishStatus()==null) {
			((TextView) convertView.getTag(R.id.attention_item_publish))
			.setText("");
		}else {
			((TextView) convertView.getTag(R.id.attention_item_publish))
			.setText(((AttentionInfo)getItem(position)).getPublishStatus());
		}	
		Log.i(TAG, "getItem(position).getJob_type():"+(((AttentionInfo)getItem(position)).getJobType()));
		// The comparison is case-sensitive: only exactly "campus" gets the school icon, and every
		// other type gets the other icon.
		if (((AttentionInfo)getItem(position)).getJobType().equals("campus")) {
			((ImageView) convertView.getTag(R.id.school_or_society))
			.setBackgroundResource(R.drawable.school);
		}else {
			((ImageView) convertView.getTag(R.id.school_or_society))
			.setBackgroundResource(R.drawable.newjobicon);
		}			
		((TextView) convertView.getTag(R.id.attention_item_state))
		.setText(((AttentionInfo)getItem(position)).getApplyStatus());	

		return convertView;
	}
	
	

}
