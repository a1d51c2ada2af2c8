/*
 * Fetches the first page of nine comment messages for the activity's phone number, stores it in
 * activity.messageList, and sends message 0 so BonusCheckCommentLoadHandler shows it.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;

class BonusCheckCommentLoadThread implements Runnable {

    final BonusCheckCommentActivity activity;

    BonusCheckCommentLoadThread(BonusCheckCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.messageList = DataSourceFactory.getDataSource().listCommentMessages(
                activity.phoneNumber, 1, 9);

        activity.loadHandler.sendEmptyMessage(0);
    }

}
