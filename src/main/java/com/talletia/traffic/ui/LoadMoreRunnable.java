/*
 * Works out how many pages the list already holds and requests the next page for the current
 * account on the background thread running it. It then stores that page in cachedCardPackages and
 * sends code 1 for the handler to append.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.TrafficApi;

import java.util.ArrayList;

/*
 *  分页请求数据内部类
 */
class LoadMoreRunnable implements Runnable {
    final BonusHomeHandler handler;

    LoadMoreRunnable(BonusHomeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Pages loaded is the adapter count divided by pageSize, rounded up: 20 items at size 10
        // give 2 and request page 3, while 25 items give 3 and request page 4. With a pageSize
        // that is not positive, the value stays -2 and page -1 is requested.
        int loadedPages = -2;
        if (this.handler.activity.pageSize > 0) {
            loadedPages = this.handler.activity.cardPackageAdapter.getCount() / this.handler.activity.pageSize;
            if (this.handler.activity.cardPackageAdapter.getCount() % this.handler.activity.pageSize > 0) {
                ++loadedPages;
            }
        }

        BonusHomeActivity activity = this.handler.activity;
        TrafficApi dataSource = DataSourceFactory.getDataSource();
        String accountId = this.handler.activity.accountId;
        int nextPage = loadedPages + 1;
        activity.cachedCardPackages = (ArrayList) dataSource.listCardPackages(accountId, nextPage, this.handler.activity.pageSize);
        this.handler.activity.errorHandler.sendEmptyMessage(1);
    }
}
