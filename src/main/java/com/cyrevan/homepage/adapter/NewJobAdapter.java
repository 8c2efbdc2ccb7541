/*
 * Renders each EnterpriseInfo as a numbered row with the enterprise name, an icon and a date. The
 * icon and the date both come from the enterprise's first job, if it has one. Rows alternate
 * between two backgrounds by position, and child views are looked up once and kept as tags on the
 * row.
 */
package com.cyrevan.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.homepage.model.EnterpriseInfo;
import com.cyrevan.homepage.model.JobBrief;

import java.util.ArrayList;

public final class NewJobAdapter extends ArrayAdapter
{
  public NewJobAdapter(Context context, ArrayList items)
  {
    super(context, R.layout.homepage_newjob_item, items);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = LinearLayout.inflate(getContext(), R.layout.homepage_newjob_item, null);
      // child views are cached as tags keyed by their own ids
      convertView.setTag(R.id.now_number, convertView.findViewById(R.id.now_number));
      convertView.setTag(R.id.newjob_item_enterprise_name, convertView.findViewById(R.id.newjob_item_enterprise_name));
      convertView.setTag(R.id.attention_icon1, convertView.findViewById(R.id.attention_icon1));
      convertView.setTag(R.id.newjob_item_date, convertView.findViewById(R.id.newjob_item_date));
    }
    // Every item in the list must be an EnterpriseInfo, or this cast throws.
    EnterpriseInfo enterpriseInfo = (EnterpriseInfo)getItem(position);
    ((TextView)convertView.getTag(R.id.now_number)).setText(new StringBuilder(String.valueOf(1 + position)).append(".").toString());
    // alternate row backgrounds
    if (position % 2 == 0)
      convertView.setBackgroundResource(R.drawable.button_ani);
    else
      convertView.setBackgroundResource(R.drawable.button_ani2);
    // Rows are numbered from 1, so position 0 shows "1." and position 9 shows "10.".
    TextView nameText = (TextView)convertView.getTag(R.id.newjob_item_enterprise_name);
    nameText.setText(enterpriseInfo.getEnterpriseName());
    // Selecting the name view lets it scroll the name if the layout ellipsizes it as a marquee; a
    // text view that is not selected does not run its marquee.
    nameText.setSelected(true);
    // an enterprise without jobs shows the layout's icon and no date
    if (!enterpriseInfo.jobs.isEmpty() && !((JobBrief)enterpriseInfo.jobs.get(0)).getJobType().equals("society"))
      ((ImageView)convertView.getTag(R.id.attention_icon1)).setBackgroundResource(R.drawable.school);
    else
      ((ImageView)convertView.getTag(R.id.attention_icon1)).setBackgroundResource(R.drawable.newjobicon);
    ((TextView)convertView.getTag(R.id.newjob_item_date)).setText(enterpriseInfo.jobs.isEmpty() ? "" : ((JobBrief)enterpriseInfo.jobs.get(0)).getPublicDate());
    // If the first job's type is anything but "society", the school icon is used. An empty job
    // list, or a first job of type "society", gets the new-job icon, and an empty job list also
    // gets an empty date.
    return convertView;
  }
}
