/*
 * Closes the controller's current payResultDialog without calling the callback;
 * showPayResultDialog uses it in the default case.
 */
package com.talletia.traffic.util;

import android.view.View;

/**
 * 关闭支付结果对话框
 */
class DismissOnlyListener implements View.OnClickListener
{
    final CardPayController owner;

    DismissOnlyListener(CardPayController owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.payResultDialog.dismiss();
    }
}
