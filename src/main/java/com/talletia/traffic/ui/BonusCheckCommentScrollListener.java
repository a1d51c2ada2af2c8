/*
 * Tracks the first visible row of the comment list and asks the load handler for another page when
 * scrolling stops at the top.
 */
package com.talletia.traffic.ui;

import android.widget.AbsListView;

class BonusCheckCommentScrollListener implements AbsListView.OnScrollListener {

    final BonusCheckCommentActivity activity;

    BonusCheckCommentScrollListener(BonusCheckCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisible, int visibleCount, int totalCount) {
        activity.selectedIndex = firstVisible;
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        // All four must hold: more pages exist, the last touch was a downward drag, scrolling is
        // idle, and row 0 is the first visible row.
        if (activity.canLoadMore && activity.pendingRefresh
                && scrollState == SCROLL_STATE_IDLE && activity.selectedIndex == 0) {
            // The message count before the load is kept in tailOffset.
            activity.tailOffset = activity.messages.size();
            activity.loadHandler.sendEmptyMessage(1);
        }
    }

}
