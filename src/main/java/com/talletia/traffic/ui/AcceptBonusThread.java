/*
 * Claims a bonus on a background thread. It reads receivenum and bonusid from the activity's
 * launch intent, adds the country code to the number, and passes both with messageIndex to
 * claimBonus.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class AcceptBonusThread extends Thread {

    final AcceptBonusActivity activity;

    AcceptBonusThread(AcceptBonusActivity acceptBonusActivity) {
        activity = acceptBonusActivity;
    }

    @Override
    public void run() {
        String userNum = PhoneNumberUtil.getInstance().addCountryCode(activity.getIntent().getStringExtra("receivenum"));
        DataSourceFactory.getDataSource().claimBonus(activity.getIntent().getStringExtra("bonusid"), userNum, activity.messageIndex);
    }
}
