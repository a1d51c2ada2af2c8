/*
 * Fetches the next page of nine comment messages into activity.messageList and sends message 0 to
 * the load handler, which merges it into the list.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;

class BonusCheckCommentNextPageThread implements Runnable {

    final BonusCheckCommentLoadHandler handler;

    BonusCheckCommentNextPageThread(BonusCheckCommentLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Pages loaded so far is the adapter count divided by nine, rounded up: 18 rows gives 2
        // and 19 gives 3, and the page after that is requested.
        int offset = handler.activity.adapter.getCount() / 9;
        if (handler.activity.adapter.getCount() % 9 > 0) {
            offset++;
        }
        handler.activity.messageList = DataSourceFactory.getDataSource().listCommentMessages(
                handler.activity.phoneNumber, offset + 1, 9);
        handler.activity.loadHandler.sendEmptyMessage(0);
    }
}
