/*
 * Renders each NameValuePair in the list as one row of the city layout, showing the pair's value
 * as its label and ticking the row's check box when the pair's checked flag is set.
 */
package com.cyrevan.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.homepage.model.NameValuePair;

import java.util.ArrayList;

public final class CityAdapter extends ArrayAdapter
{
  /**
   * The city row layout id is passed to ArrayAdapter, but getView inflates its rows itself.
   */
  public CityAdapter(Context context, ArrayList items)
  {
    super(context, R.layout.menu_city_vlist, items);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A new row is inflated only when the list has no row to recycle.
    if (convertView == null) {
      convertView = LinearLayout.inflate(getContext(), R.layout.menu_city_vlist, null);
      // child views are cached as tags keyed by their own ids
      convertView.setTag(R.id.title, convertView.findViewById(R.id.title));
      convertView.setTag(R.id.cb, convertView.findViewById(R.id.cb));
    }
    // The check box is set from city.checked on every bind, so a recycled row never keeps the
    // previous item's tick.
    NameValuePair city = (NameValuePair)getItem(position);
    // alternate row backgrounds
    if (position % 2 == 0)
      convertView.setBackgroundResource(R.drawable.button_ani);
    else
      convertView.setBackgroundResource(R.drawable.button_ani2);
    ((TextView)convertView.getTag(R.id.title)).setText(city.getValue());
    ((CheckBox)convertView.getTag(R.id.cb)).setChecked(city.checked);
    return convertView;
  }
}
