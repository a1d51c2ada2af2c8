/*
 * Queries a card's usage off the UI thread. run builds a CardInfo with a fixed id and pin and a
 * used flag of 1.0, and passes it to TrafficUtilImpl.adjustCardInfo with 0. It logs the returned
 * card's id, expiry, total value and remaining value, followed by one block per entry in its
 * bind-card list.
 */
package com.talletia.traffic.ui;

import java.util.Iterator;

import android.util.Log;

import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardUsedInfo;
import com.talletia.traffic.util.TrafficUtilImpl;

class CardUsedQueryThread extends java.lang.Thread
{
    final CardUsedClickListener clickListener;

    CardUsedQueryThread(CardUsedClickListener carduseclicklistener)
    {
        clickListener = carduseclicklistener;
    }

    @Override
    public void run()
    {
        CardInfo cardinfo = new CardInfo();
        cardinfo.setCardId("55566");
        cardinfo.setCardPin("admin");
        cardinfo.setUsedFlag(1.0D);
        // The logs read from the returned CardInfo, not the one built here. The returned card must
        // be non-null and have a non-null bind-card list.
        CardInfo cardinfo1 = TrafficUtilImpl.getInstance().adjustCardInfo(cardinfo, 0);
        Log.d("main", (new StringBuilder("CARDID:")).append(cardinfo1.getCardId()).toString());
        Log.d("main", (new StringBuilder("EXPIREDATE:")).append(cardinfo1.getExpireDate()).toString());
        Log.d("main", (new StringBuilder("TotalValue:")).append(cardinfo1.getTotalValue()).toString());
        Log.d("main", (new StringBuilder("LeftValue:")).append(cardinfo1.getLeftValue()).toString());
        Iterator iterator = cardinfo1.getBindCardList().iterator();
        // With its leading break, this loop works as a plain while(hasNext) loop. An empty list
        // logs no entry blocks.
        do
        {
            if(!iterator.hasNext())
                break;
            // Each element is cast to CardUsedInfo, so the list must hold only that type.
            CardUsedInfo carduseinfo = (CardUsedInfo)iterator.next();
            // The separator goes to tag "300", while the fields go to tag "main".
            Log.d("300", "=================");
            Log.d("main", (new StringBuilder("getMsisdn:")).append(carduseinfo.getMsisdn()).toString());
            Log.d("main", (new StringBuilder("getMaxLimt:")).append(carduseinfo.getMaxLimt()).toString());
            Log.d("main", (new StringBuilder("getUsedValue:")).append(carduseinfo.getUsedValue()).toString());
            Log.d("main", (new StringBuilder("getLastBandDate:")).append(carduseinfo.getLastBandDate()).toString());
        } while(true);
    }
}
