/*
 * Runs the checkActivity request on a worker thread and posts the ResponseInfo to the controller's
 * responseHandler as message what 1. arg1 carries the request type so that CardApplyResultHandler
 * can go on to the phone check with it.
 */
package com.talletia.traffic.util;

import android.os.Message;

class ActivityVerifyThread extends Thread
{
    final CardPayController owner;
    final int action;
    final String code;
    final int flag;

    ActivityVerifyThread(CardPayController owner, int action, String code, int flag)
    {
        super();
        this.owner = owner;
        this.action = action;
        this.code = code;
        this.flag = flag;
    }

    @Override
    public void run()
    {
        Message message = owner.responseHandler.obtainMessage();
        message.what = 1;
        message.arg1 = action;
        // The data source call runs on this worker thread, and the card type code and flag are
        // sent as decimal strings.
        message.obj =
                DataSourceFactory.getDataSource().checkActivity(code, owner.cardType.getCardType() + "",
                    flag + "");
        owner.responseHandler.sendMessage(message);
    }
}
