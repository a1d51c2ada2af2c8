/*
 * Turns a send result message into the activity's result dialog. A what of 0 maps to 1, and any
 * other what maps to 0. obj becomes the text, or an empty string when it is null. arg1 is passed
 * through, and the third argument is always 1. For example, what 0 with obj "x" calls
 * showResultDialog(1, "x", 1, arg1).
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class WeiXinSendHandler extends Handler
{
    final BonusDistributeActivity activity;

    WeiXinSendHandler(BonusDistributeActivity distributeActivity)
    {
        super();
        activity = distributeActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        int i = 0;
        if(message.what == 0)
        {
            i = 1;
        }
        String msg = "";
        if(message.obj != null){
        	msg = message.obj.toString();
        }
        Log.i("llsha", "handler4SendBonusToWeiXin:" + msg);
        activity.showResultDialog(i, msg, 1, message.arg1);
    }
}
