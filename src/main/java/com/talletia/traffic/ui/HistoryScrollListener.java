/*
 * Triggers load-more on the history list. onScroll stores the position just past the last visible
 * row in selectedIndex. When scrolling stops with that position equal to the list count, a what 3
 * message goes to the activity's handler. This only happens while canLoadMore is true and loading
 * was set by HistoryTouchListener for an upward drag.
 */
package com.talletia.traffic.ui;

import android.os.Message;
import android.util.Log;
import android.widget.AbsListView;

class HistoryScrollListener implements AbsListView.OnScrollListener {

    final BonusHistoryActivity activity;
    
    HistoryScrollListener(BonusHistoryActivity a) {
        activity = a;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Example: first visible 4 with 6 visible gives 10, which equals a 10-item count only when
        // the last item is on screen.
        activity.selectedIndex = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.i("zheng.li", "查询过期红包 scrollState : " + scrollState);
        if (activity.canLoadMore && activity.loading) { // 还能获取更多时候才需要执行下面代码
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // 滚动停止时，开始加载更多数据
                if (activity.selectedIndex == activity.historyList.getCount()) { // 滚动到底部时，可见的最后一项的位置等于数据总量
                    Log.i("zheng.li", "查询过期红包   加载数据");
                    Message m = activity.handler.obtainMessage();
                    // Without a valid month, obj stays null and the handler queries with an empty
                    // time string.
                    if (activity.monthValid) {
                        String month = activity.timeText.getText().toString();
                        // The same reduction as the month popup path: characters 0–3 and 5–6,
                        // dropping the separator at index 4.
                        m.obj = month.substring(0, 4) + month.substring(5, 7);
                    }
                    m.what = 3;
                    activity.handler.sendMessage(m);
                }
            }
        }
    }

}
