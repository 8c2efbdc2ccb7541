/*
 * Renders each JobSummary as a numbered row of the preach layout. The three text fields show the
 * summary's industry type, company type and company scale, in that order. The row background
 * alternates by position, and child views are cached as tags on the row when it is first inflated.
 */
package com.cyrevan.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.homepage.model.JobSummary;

import java.util.ArrayList;

public final class PreachAdapter extends ArrayAdapter
{
  public PreachAdapter(Context context, ArrayList items)
  {
    // getView supplies its own rows, so the resource id given to ArrayAdapter is not used to build
    // them.
    super(context, 1, items);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = LinearLayout.inflate(getContext(), R.layout.homepage_preach_item, null);
      // child views are cached as tags keyed by their own ids
      convertView.setTag(R.id.now_number, convertView.findViewById(R.id.now_number));
      convertView.setTag(R.id.preach_item_preach_name, convertView.findViewById(R.id.preach_item_preach_name));
      convertView.setTag(R.id.preach_item_date, convertView.findViewById(R.id.preach_item_date));
      convertView.setTag(R.id.preach_item_address, convertView.findViewById(R.id.preach_item_address));
    }
    // Each item must be a JobSummary, or this cast fails.
    JobSummary summary = (JobSummary)getItem(position);
    // alternate row backgrounds
    if (position % 2 == 0)
      convertView.setBackgroundResource(R.drawable.button_ani);
    else
      convertView.setBackgroundResource(R.drawable.button_ani2);
    ((TextView)convertView.getTag(R.id.now_number)).setText(new StringBuilder(String.valueOf(1 + position)).append(".").toString());
    ((TextView)convertView.getTag(R.id.preach_item_preach_name)).setText(summary.getIndustryType());
    ((TextView)convertView.getTag(R.id.preach_item_date)).setText(summary.getCompanyType());
    ((TextView)convertView.getTag(R.id.preach_item_address)).setText(summary.getCompanyScale());
    // For example, position 4 is even, so it gets button_ani and the label "5.", while position 5
    // gets button_ani2 and the label "6.".
    return convertView;
  }
}
