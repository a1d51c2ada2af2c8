/*
 * Reacts to payment-task callbacks with toasts on the callback's context; only success also
 * changes shared state.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.widget.Toast;

import com.alipay.android.app.pay.PayTask;
import com.talletia.traffic.ui.BonusHomeActivity;

class PayResultListener implements PayTask.OnPayListener {
    final PackageRecAdapter owner;

    PayResultListener(PackageRecAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onPayFailed(Context ctx, String resultCode, String msg, String status) {
        Toast.makeText(ctx, "支付失败，" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaySuccess(Context ctx, String amount, String orderId, String action) {
        // currentTab is static, so the change is seen wherever the field is next read, not just on
        // ctx.
        BonusHomeActivity.currentTab = 2;
        Toast.makeText(ctx, "购买的卡同步需要点时间，请稍后刷新查看哦~", Toast.LENGTH_LONG).show();
    }
}
