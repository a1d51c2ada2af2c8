/*
 * Click handler for one adapter row. It stores the row's position as the controller's selection
 * and redraws the list, but does nothing when that row is already selected.
 */
package com.talletia.traffic.util;

import android.view.View;

    class ItemSelectListener
    implements android.view.View.OnClickListener
{

    final int position;
    final CardBindAdapter adapter;

    ItemSelectListener(CardBindAdapter adapter, int i)
    {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View v)
    {
        if(adapter.controller.selectedPosition != position)
        {
        	adapter.controller.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
