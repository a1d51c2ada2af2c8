/*
 * Loads the bonus list for the activity's card on a worker thread. It posts the list to the detail
 * handler under code 0, the case that builds or refreshes the detail list.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class MineDetailBonusListThread extends Thread {

    MineDetailBonusListThread(BonusNewMineDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message msg = activity.detailHandler.obtainMessage();
        msg.what = 0;
        // A null result is passed on unchanged, and the handler shows a failure toast for it.
        msg.obj = DataSourceFactory.getDataSource().getBonusList(
                activity.cardId);
        activity.detailHandler.sendMessage(msg);
    }

    private BonusNewMineDetailActivity activity;
}
