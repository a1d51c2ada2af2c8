/*
 * Submits a card's id, pin and limit with the adapter's phone number through the data source on a
 * worker thread. It then posts message 1 to the adapter's bindHandler, carrying the ResponseInfo
 * and the card id under "new_cardid".
 */
package com.talletia.traffic.ui.bonus;

import android.os.Bundle;
import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class BonusSubmitRunnable implements Runnable {
    final BonusHomeClickListener listener;

    BonusSubmitRunnable(BonusHomeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ResponseInfo responseInfo = DataSourceFactory.getDataSource().submitCardPin(
                listener.owner.adapter.phoneNumber,
                listener.owner.cardPackage.getCardId(),
                listener.owner.cardPackage.getCardPin(),
                listener.owner.cardPackage.getMaxLimt() + "");
        // The Bundle gives the receiving handler the submitted card id alongside the response.
        Bundle data = new Bundle();
        data.putString("new_cardid", listener.owner.cardPackage.getCardId());
        Message msg = new Message();
        msg.what = 1;
        msg.obj = responseInfo;
        msg.setData(data);
        listener.owner.adapter.bindHandler.sendMessage(msg);
    }
}
