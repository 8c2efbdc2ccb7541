package com.cyrevan.menu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.menu.model.SelectItem;

import java.util.ArrayList;

/**
 * 短信分享的联系人列表：姓名、号码和是否选中
 */
public final class ContactAdapter extends ArrayAdapter
{
  public ContactAdapter(Context context, ArrayList items)
  {
    super(context, R.layout.menu_city_vlist, items);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Rows are recycled. The title and checkbox are kept as tags, so findViewById runs only when a
    // row is first inflated.
    if (convertView == null) {
      convertView = LinearLayout.inflate(getContext(), R.layout.menu_city_vlist, null);
      convertView.setTag(R.id.title, convertView.findViewById(R.id.title));
      convertView.setTag(R.id.cb, convertView.findViewById(R.id.cb));
    }
    SelectItem contact = (SelectItem)getItem(position);
    // The background is set on every call because a recycled view still carries the previous row's
    // background. Even and odd rows alternate.
    if (position % 2 == 0)
      convertView.setBackgroundResource(R.drawable.button_ani);
    else
      convertView.setBackgroundResource(R.drawable.button_ani2);
    ((TextView)convertView.getTag(R.id.title)).setText(contact.getName() + "  " + contact.getCode());
    ((CheckBox)convertView.getTag(R.id.cb)).setChecked(contact.isChecked());
    return convertView;
  }
}
