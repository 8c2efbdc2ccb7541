/*
 * Builds the help list rows from the activity's parallel arrays of questions, answers, images and
 * expanded flags, all indexed by row position. The row count comes from the questions array, so
 * the other arrays must be at least as long. A row shows its answer only while its expanded flag
 * is set, so changing a flag takes effect when that row is next drawn.
 */
package com.cyrevan.menu.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.R;

/**
 * 列表数据适配器
 */
final class HelpItemAdapter extends BaseAdapter {

	private HelpWebViewActivity activity;

	private Context context;

	public HelpItemAdapter(HelpWebViewActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return activity.questions.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout view = (LinearLayout) LinearLayout.inflate(context,
				R.layout.menu_help_list_item, null);
		TextView helpTitle = (TextView) view
				.findViewById(R.id.help_title_item);
		TextView helpText = (TextView) view.findViewById(R.id.help_text_item);
		ImageView helpImage = (ImageView) view
				.findViewById(R.id.help_image_item);
		// Even positions (0, 2, 4...) get the alternate background, striping the list; odd rows
		// keep the layout default because every call inflates a fresh row.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.drawable.button_ani2);
		}
		helpImage.setBackgroundResource(activity.helpImages[position]);
		helpTitle.setText(activity.questions[position]);
		helpText.setText(activity.answers[position]);
		helpText
				.setVisibility(activity.expanded[position] ? View.VISIBLE
						: View.GONE);
		return view;
	}
}
