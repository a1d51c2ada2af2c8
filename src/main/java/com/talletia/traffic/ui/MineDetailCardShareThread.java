/*
 * Requests the share data for the current card on a worker thread. It posts the data to the detail
 * handler under code 3, which hands the share list to the activity.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class MineDetailCardShareThread extends Thread {

    MineDetailCardShareThread(BonusNewMineDetailActivity activity) {

        this.activity = activity;

    }

    public void run() {

        // This thread is built without a Runnable, so Thread.run does nothing here.
        super.run();
        Message msg = activity.detailHandler.obtainMessage();
        msg.what = 3;
        // Reads several cardPackage fields, so it must run after the package holds the card's
        // share flag, type and pin; the phone number comes from the PhoneNumberUtil singleton.
        msg.obj = DataSourceFactory.getDataSource().getCardShare(
                activity.cardId, activity.cardPackage.getIsshare(),
                PhoneNumberUtil.getInstance().getPhoneNumber(),
                activity.cardPackage.getCardmytype(),
                activity.cardPackage.getCardPin());
        activity.detailHandler.sendMessage(msg);

    }

    private BonusNewMineDetailActivity activity;
}
