/*
 * Adapter that shows JobItem titles with the homepage_jobposition_item layout. The title TextView
 * is stored as a tag under its own id when a row is inflated, so recycled rows reuse it. Rows get
 * alternating backgrounds by even or odd position, and the title text is set on every call.
 */
package com.cyrevan.attention.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.attention.model.JobItem;
import com.cyrevan.request.Logger;

import java.util.ArrayList;

public final class JobPositionAdapter extends ArrayAdapter {

	

	   

	    public JobPositionAdapter(Context context, ArrayList objects)
	    {
	        super(context, R.layout.homepage_jobposition_item, objects);
	    }

	    @Override
	    public final View getView(int position, View convertView, ViewGroup parent)
	    {
	        if (convertView == null)
	        {
	            // The row is inflated without a parent, and it is reused through convertView
	            // afterwards.
	            convertView = LinearLayout.inflate(getContext(), R.layout.homepage_jobposition_item, null);
	            convertView.setTag(R.id.jobposition_item_title, convertView.findViewById(R.id.jobposition_item_title));
	        }
	        Logger.logInfo("position-------------------------:", position+"");
	        // Each item in the list must be a JobItem, or this cast fails.
	        JobItem job = (JobItem) getItem(position);
	       
            // Even positions get button_ani and odd ones button_ani2; both are set each call, so
            // recycled rows stay correct.
            if (position % 2 == 0) {
				convertView
						.setBackgroundResource(R.drawable.button_ani);
			} else {
				convertView.setBackgroundResource(R.drawable.button_ani2);
			}
	       ((TextView) convertView.getTag(R.id.jobposition_item_title)).setText(job.getJobTitle());
	       
	        return convertView;
	    }

}
