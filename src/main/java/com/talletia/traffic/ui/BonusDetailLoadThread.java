/*
 * Fetches the bonus detail off the UI thread and posts it to the activity's detail handler as
 * message 0.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.BonusDetailRecv;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class BonusDetailLoadThread extends Thread {

    final BonusDetailRActivity activity;

    BonusDetailLoadThread(BonusDetailRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 0;
        // The receive number on the activity is replaced by its form with the country code before
        // the query, and it keeps that form afterwards.
        activity.receiveNumber = PhoneNumberUtil.getInstance().addCountryCode(activity.receiveNumber);
        msg.obj = DataSourceFactory.getDataSource().queryBonusDetail(activity.bonusId, activity.receiveNumber, activity.msgIndex);
        // Stored on the activity before the message is sent, so the use button's null check in
        // BonusDetailClickListener passes once the detail is shown.
        activity.detail = (BonusDetailRecv) msg.obj;
        activity.detailHandler.sendMessage(msg);
    }
}
