/*
 * Binds a card off the UI thread. run builds a CardInfo with a fixed id and pin and asks
 * TrafficUtilImpl to bind it to a fixed phone number with an amount of 200. It then logs the
 * response's description, result code and transaction id under tag "300".
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.TrafficUtilImpl;

class CardRechargeThread extends java.lang.Thread
{
    final CardRechargeClickListener clickListener;

    CardRechargeThread(CardRechargeClickListener cardrechargeclicklistener)
    {
        clickListener = cardrechargeclicklistener;
    }

    @Override
    public void run()
    {
        CardInfo cardinfo = new CardInfo();
        cardinfo.setCardId("55566");
        cardinfo.setCardPin("admin");
        ResponseInfo responseinfo = TrafficUtilImpl.getInstance().bindCardWithAmount("13000000000", cardinfo, 200D);
        // The response is read directly, so bindCardWithAmount must return a non-null ResponseInfo
        // for these log calls to run.
        Log.d("300", (new StringBuilder("ResponseInfo.getDescription:")).append(responseinfo.getDescription()).toString());
        Log.d("300", (new StringBuilder("ResponseInfo.getRltCode:")).append(responseinfo.getRltCode()).toString());
        Log.d("300", (new StringBuilder("ResponseInfo.getTransactionId:")).append(responseinfo.getTransactionId()).toString());
    }
}
