/*
 * Background thread that requests share data for the activity's card and posts it with what = 3,
 * which BonusMineDetailHandler casts to MyBonusShare.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class BonusMineDetailShareThread extends Thread {
    private final BonusMineDetailActivity activity;

    BonusMineDetailShareThread(BonusMineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        Message msg = this.activity.handler.obtainMessage();
        msg.what = 3;
        // Arguments are read from cardId, cardPackage and the local phone number at run time, so
        // cardPackage must already hold the card's pin and type values.
        msg.obj = DataSourceFactory.getDataSource().getCardShare(this.activity.cardId, this.activity.cardPackage.getIsshare(), PhoneNumberUtil.getInstance().getPhoneNumber(), this.activity.cardPackage.getCardmytype(), this.activity.cardPackage.getCardPin());
        this.activity.handler.sendMessage(msg);
    }
}
