/*
 * Runs checkPhoneNumber for the controller's account and card type on a worker thread. It posts
 * the result as what 0, with arg1 carrying the request type, so that CardApplyResultHandler builds
 * the pay dialog.
 */
package com.talletia.traffic.util;

import android.os.Message;

class PhoneVerifyThread extends Thread
{
    final CardPayController owner;
    final int value;

    PhoneVerifyThread(CardPayController owner, int value)
    {
        super();
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run()
    {
        Message message = owner.responseHandler.obtainMessage();
        message.what = 0;
        // cardType must be set here, because getCardType is called on it.
        message.obj =
                DataSourceFactory.getDataSource().checkPhoneNumber(owner.account, owner.cardType.getCardType()
                    + "");
        message.arg1 = value;
        owner.responseHandler.sendMessage(message);
    }
}
