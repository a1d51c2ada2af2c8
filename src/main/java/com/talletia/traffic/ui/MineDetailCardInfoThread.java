/*
 * Fetches card details for the activity's current card info on a worker thread. It posts the
 * result to the detail handler under code 2, where the result is merged into the card package.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class MineDetailCardInfoThread extends Thread {

    MineDetailCardInfoThread(BonusNewMineDetailActivity activity) {

        this.activity = activity;

    }

    public void run() {

        Message msg = activity.detailHandler.obtainMessage();
        msg.what = 2;
        // The activity's own cardInfo is the query input; the handler later copies its id, pin and
        // description next to the fetched fields.
        msg.obj = DataSourceFactory.getDataSource().getCardInfo(
                activity.cardInfo);
        activity.detailHandler.sendMessage(msg);

    }

    private BonusNewMineDetailActivity activity;
}
