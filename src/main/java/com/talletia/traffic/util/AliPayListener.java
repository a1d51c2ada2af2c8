package com.talletia.traffic.util;

import android.content.Context;
import android.os.Message;

import com.alipay.android.app.pay.PayTask;
import com.talletia.traffic.R;

/**
 * 支付宝SDK的支付结果：成功 what 5，失败 what 2，交给 AliPayManager 的 callbackHandler
 */
class AliPayListener implements PayTask.OnPayListener
{
    final AliPayManager owner;

    AliPayListener(AliPayManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPaySuccess(Context context, String amount, String orderId, String action)
    {
        Message msg = owner.callbackHandler.obtainMessage();
        msg.what = 5;
        msg.obj = owner.activity.getResources().getString(R.string.card_ali_apply_success_tip);
        owner.callbackHandler.sendMessage(msg);
    }

    @Override
    public void onPayFailed(Context context, String resultCode, String msg, String status)
    {
        Message message = owner.callbackHandler.obtainMessage();
        message.what = 2;
        message.obj = "支付失败，" + msg + "(" + resultCode + ")";
        owner.callbackHandler.sendMessage(message);
    }
}
