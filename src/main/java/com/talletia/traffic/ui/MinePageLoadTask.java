/*
 * Fetches the next page of traffic data for the "mine" fragment and signals what 1 so
 * MineFragmentHandler appends it.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 分页加载
 */
class MinePageLoadTask implements Runnable {
    final MineFragmentHandler task;

    MinePageLoadTask(MineFragmentHandler handler) {
        this.task = handler;
    }

    @Override
    public void run() {
        // The next page is one past the number of pages already shown, rounding up partial pages.
        // With pageSize 10, 23 items give 3 and page 4 is requested; 20 items give 2 and page 3.
        // If pageSize is not positive, page -1 is requested.
        int currentPageIndex = -2;
        if (task.fragment.pageSize > 0) {
            currentPageIndex = task.fragment.mineAdapter.getCount() / task.fragment.pageSize;
            if (task.fragment.mineAdapter.getCount() % task.fragment.pageSize > 0) {
                currentPageIndex += 1;
            }
        }
        task.fragment.trafficInfo = DataSourceFactory.getDataSource().queryTrafficByPage(task.fragment.mobileNumber,
                currentPageIndex + 1, task.fragment.pageSize);
        task.fragment.scrollHandler.sendEmptyMessage(1);
    }
}
