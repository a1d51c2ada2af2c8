/*
 * Triggers loading more card packages when an upward swipe ends with the list at rest at its
 * bottom.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.widget.AbsListView;

class BonusHomeScrollListener implements AbsListView.OnScrollListener {
    final BonusHomeActivity activity;

    BonusHomeScrollListener(BonusHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisiblePosition, int visibleItemCount, int totalItemCount) {
        // Stores the index of the last visible row; with first row 5 and 6 rows visible this is
        // 10.
        this.activity.lastState = firstVisiblePosition + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more is sent only when paging is on, the last touch was an upward swipe, scrolling
        // has stopped, and the last visible index equals the adapter count, one row past the
        // adapter's items.
        if (this.activity.loadMoreEnabled && this.activity.loadingFlag && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.activity.lastState == this.activity.cardPackageAdapter
                .getCount()) {
            Log.i("bonus.trace", "我的流量  加载更多数据");
            this.activity.errorHandler.sendEmptyMessage(4);
        }
    }
}
