/*
 * Lists the cards for a fixed phone number off the UI thread. For each card it logs the id,
 * description, expiry and total value under tag "300". An empty list logs nothing.
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.util.TrafficUtilImpl;

class QueryCardThread extends java.lang.Thread
{
    final QueryCardClickListener clickListener;

    QueryCardThread(QueryCardClickListener querycardclicklistener)
    {
        clickListener = querycardclicklistener;
    }

    @Override
    public void run()
    {
		for (CardInfo cardInfo : TrafficUtilImpl.getInstance().listCardInfos("13000000000")) {
			Log.d("300", "getCardId:" + cardInfo.getCardId());
			Log.d("300", "getDescription:" + cardInfo.getDescription());
			Log.d("300", "getExpireDate:" + cardInfo.getExpireDate());
			Log.d("300", "getTotalValue:" + cardInfo.getTotalValue());
		}
    }
}
