/*
 * Purchases a card package off the UI thread. run builds a CardType with a fixed type number,
 * description and total value of 5000. It passes this, with a fixed phone number and auth code, to
 * TrafficUtilImpl.purchaseCardType. It then logs the response's description, result code and
 * transaction id under tag "300".
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.TrafficUtilImpl;

class CardTypeRechargeThread extends java.lang.Thread
{
    final CardTypeRechargeClickListener clickListener;

    CardTypeRechargeThread(CardTypeRechargeClickListener cardtyperechargeclicklistener)
    {
        clickListener = cardtyperechargeclicklistener;
    }

    @Override
    public void run()
    {
        CardType cardtype = new CardType();
        cardtype.setCardType(1234567890);
        cardtype.setDescription("卡套餐1");
        cardtype.setTotalValue(5000D);
        ResponseInfo responseinfo = TrafficUtilImpl.getInstance().purchaseCardType("13000000000", cardtype, "authcode");
        // As with the recharge thread, the returned ResponseInfo must be non-null for these log
        // calls to run.
        Log.d("300", (new StringBuilder("ResponseInfo.getDescription:")).append(responseinfo.getDescription()).toString());
        Log.d("300", (new StringBuilder("ResponseInfo.getRltCode:")).append(responseinfo.getRltCode()).toString());
        Log.d("300", (new StringBuilder("ResponseInfo.getTransactionId:")).append(responseinfo.getTransactionId()).toString());
    }
}
