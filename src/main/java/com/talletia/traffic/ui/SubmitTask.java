/*
 * Calls useCard on the data source with myNumber and the detail's card id, pin and total value,
 * then posts the ResponseInfo to refreshHandler with what 1. The card id is also put into the
 * message data under "new_cardid", so the receiver can read it without going back to detail.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class SubmitTask implements Runnable
{
    final SubmitClickListener owner;

    SubmitTask(SubmitClickListener listener)
    {
        super();
        owner = listener;
    }

    @Override
    public void run()
    {
        // The total value is passed as a decimal string; for example, 500 is sent as "500".
        ResponseInfo info = DataSourceFactory.getDataSource().useCard(
                owner.owner.activity.myNumber, owner.owner.activity.detail.getCardid(),
                owner.owner.activity.detail.getCardpin(),
                new StringBuilder(String.valueOf(owner.owner.activity.detail
                        .getTotalvalue())).toString());
        Bundle bundle = new Bundle();
        bundle.putString("new_cardid", owner.owner.activity.detail.getCardid());
        // The message is created directly, not through obtainMessage; sendMessage sets
        // refreshHandler as its target.
        Message message = new Message();
        message.what = 1;
        message.obj = info;
        message.setData(bundle);
        owner.owner.activity.refreshHandler.sendMessage(message);
    }
}
