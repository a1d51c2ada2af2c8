/*
 * Starts the list's loading on each click by calling LoadListView.startLoading.
 */
package com.talletia.traffic.ui;

import android.view.View;

class LoadMoreClickListener
    implements android.view.View.OnClickListener
{
    final LoadListView loadListView;
    
    LoadMoreClickListener(LoadListView loadlistview)
    {
        loadListView = loadlistview;
    }
    
    @Override
    public void onClick(View view)
    {
        loadListView.startLoading();
    }
}
