/*
 * Loads the card types for type code "4" on a worker thread and sends the resulting list to the
 * activity's cardListHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.DataSourceFactory;

import java.util.List;

class ActsLaborDayDataThread extends Thread{
    final ActsLaborDayActivity activity;

    ActsLaborDayDataThread(ActsLaborDayActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Message message = activity.cardListHandler.obtainMessage();
        // The same "4" literal is the type code PurchaseThread sends with checkBuyCard.
        List<CardType> cardList = DataSourceFactory.getDataSourceService().getActsCardTypes("4");
        message.obj = cardList;
        activity.cardListHandler.sendMessage(message);
    }
}
