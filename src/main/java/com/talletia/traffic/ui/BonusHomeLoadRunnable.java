/*
 * Requests the first page of the account's card packages (page 1, pageSize entries) and stores it
 * in cachedCardPackages. It then sends code 1, which the handler treats as a fresh list when
 * nothing is loaded yet.
 */
package com.talletia.traffic.ui;

import java.util.ArrayList;

/**
 *  分页加载流量细则内部类
 */
class BonusHomeLoadRunnable implements Runnable {

    final BonusHomeActivity activity;

    BonusHomeLoadRunnable(BonusHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        this.activity.cachedCardPackages = (ArrayList) com.talletia.traffic.util.DataSourceFactory.getDataSource().listCardPackages(
                this.activity.accountId, 1, this.activity.pageSize);
        this.activity.errorHandler.sendEmptyMessage(1);
    }
}
