/*
 * Turns a share callback message into the activity's tip dialog. Message code 0 becomes result 1
 * and any other code becomes result 0. msg.obj supplies the text, and arg1 is passed through
 * unchanged.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 该handler，定义主要目的的为了接受整理W微信的分享回调，回调结果传过来进行分析
 * 
 */
class WeixinResultHandler extends Handler {

    final SenderBonusDetailsActivity activity;

    WeixinResultHandler(SenderBonusDetailsActivity senderBonusDetailsActivity) {
        activity = senderBonusDetailsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.i("llsha", "handler4SendBonusToWeiXin:" + msg.obj);
        int result = 0;
        if (msg.what == 0) {// 发送到微信成功
            result = 1;
        }
        // A null obj yields an empty message rather than the text "null".
        String message = "";
        if (msg.obj != null) {
            message = msg.obj.toString();
        }
        activity.showTipDialog(result, message, 1, msg.arg1);
    }
}
