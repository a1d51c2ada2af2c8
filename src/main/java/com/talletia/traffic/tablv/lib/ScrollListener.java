/*
 * Callback for list scroll positions and for when scrolling stops.
 */
package com.talletia.traffic.tablv.lib;

import android.widget.AbsListView;

public interface ScrollListener
{
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    void onScrollStopped();
}
