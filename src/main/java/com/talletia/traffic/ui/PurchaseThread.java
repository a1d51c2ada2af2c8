/*
 * Checks on a worker thread whether the listener's card type can be bought, then reports to the
 * activity's buyHandler. It sends what 0 with the card on success, what 1 when no response came
 * back, and what 2 with the server's description otherwise.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class PurchaseThread extends Thread
    {
        final BuyButtonListener listener;

        final String token;

        PurchaseThread(BuyButtonListener buyButtonListener, String str)
        {
            super();
            listener = buyButtonListener;
            token = str;
        }

        @Override
        public void run()
        {
            // The card type becomes a string by concatenation with ""; "4" matches the type code
            // used to load the labor-day card list.
            ResponseInfo rlt = DataSourceFactory.getDataSourceService().checkBuyCard(token, listener.cardType.getCardType() + "", "4");
            // Only a result code of 0 counts as success; every other code goes to the description
            // branch.
            if (rlt!= null && rlt.getRltCode() == 0)
            {
                Message message = listener.adapter.activity.buyHandler.obtainMessage();
                message.what = 0;
                message.obj = listener.cardType;
                listener.adapter.activity.buyHandler.sendMessage(message);
            }
            else if(rlt == null)
            {
                Message message = listener.adapter.activity.buyHandler.obtainMessage();
                message.what = 1;
                listener.adapter.activity.buyHandler.sendMessage(message);
            }
            else
            {
                Message message = listener.adapter.activity.buyHandler.obtainMessage();
                message.what = 2;
                message.obj = rlt.getDescription();
                listener.adapter.activity.buyHandler.sendMessage(message);
            }
        }
    }
