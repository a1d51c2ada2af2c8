/*
 * On a background thread, builds a BonusPack from the card id and pin, activity.count,
 * activity.amount and userPin. It asks the data source to create the bonus and posts the result to
 * updateHandler with what 1. BonusResultHandler's code 1 closes the loading and share dialogs.
 * Unlike SendToReceiversThread, no receiver list is set.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.BonusPack;
import com.talletia.traffic.util.DataSourceFactory;

class SendBonusThread extends Thread
{
    final BonusDistributeActivity activity;

    SendBonusThread(BonusDistributeActivity distributeActivity)
    {
        super();
        activity = distributeActivity;
    }

    @Override
    public void run()
    {
        BonusPack bonuspack = new BonusPack();
        bonuspack.setCardid(activity.cardInfo.getCardId());
        bonuspack.setCardpin(activity.cardInfo.getCardPin());
        // count and amount are read when the thread runs and are sent as decimal strings; for
        // example, count 3 becomes "3".
        bonuspack.setBonusnum((new StringBuilder()).append(activity.count)
                .toString());
        bonuspack.setDeductvalue((new StringBuilder()).append(activity.amount)
                .toString());
        bonuspack.setSendnumber(activity.userPin);
        Message message = activity.updateHandler.obtainMessage();
        message.what = 1;
        message.obj = DataSourceFactory.getDataSource().createBonus(bonuspack);
        activity.updateHandler.sendMessage(message);
    }
}
