/*
 * Fetches the user's received bonuses from the data source on a worker thread. It posts them under
 * code 11, the same code as the intent-cache load, so the list handler treats a reload like a
 * first load.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class RltRecReloadThread extends Thread {

    RltRecReloadThread(BonusRecRltRecActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message msg = activity.operationHandler.obtainMessage();
        msg.what = 11;
        msg.obj = DataSourceFactory.getDataSource().getReceivedBonuses(
                activity.userId);
        activity.operationHandler.sendMessage(msg);
    }

    private BonusRecRltRecActivity activity;
}
