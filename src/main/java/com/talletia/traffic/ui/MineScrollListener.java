/*
 * Asks for the next page of the "mine" list when a scroll ends at the bottom. onScroll tracks the
 * position just past the last visible row. onScrollStateChanged sends what 4 to
 * MineFragmentHandler only when paging is allowed, the last touch was an upward swipe (set by
 * MineTouchListener) and the list is idle.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.widget.AbsListView;

class MineScrollListener implements AbsListView.OnScrollListener {
    final BonusHomeMineFragment fragment;

    MineScrollListener(BonusHomeMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // One past the last visible row, so it equals the list count when the final row is on
        // screen.
        fragment.selectedPosition = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.i("kq.ren", "BonusHomeMineFragment.onScrollStateChanged  scrollState : " + scrollState);
        // Scroll state 0 is AbsListView's idle state, so loading starts only after the scroll has
        // stopped.
        if (fragment.canLoadMore && fragment.isTouching && scrollState == 0 &&
                fragment.selectedPosition == fragment.listView.getCount()) {
            Log.i("kq.ren", "我的流量  加载更多数据");
            fragment.scrollHandler.sendEmptyMessage(4);
        }
    }
}
