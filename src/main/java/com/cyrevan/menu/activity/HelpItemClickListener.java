/*
 * Expands or collapses a help entry on tap by flipping its flag in HelpWebViewActivity.expanded
 * and redrawing the list.
 */
package com.cyrevan.menu.activity;

import android.view.View;
import android.widget.AdapterView;

final class HelpItemClickListener implements AdapterView.OnItemClickListener {

    private HelpWebViewActivity activity;

    HelpItemClickListener(HelpWebViewActivity activity) {

        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
    	// The position indexes the expanded array directly, so the array needs at least one slot
    	// per row in the adapter.
    	this.activity.expanded[position] = ! this.activity.expanded[position];
        this.activity.helpAdapter.notifyDataSetChanged();
    }
}
