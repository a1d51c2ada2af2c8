/*
 * Calls callback.onProgress(0) before dismissing payResultDialog, the reverse of
 * DismissThenRetryListener; it is used for the buy-again button on result code 1010.
 */
package com.talletia.traffic.util;

import android.view.View;

/**
 * 重新购买：先回调，再关闭对话框
 */
class RetryThenDismissListener implements View.OnClickListener
{
    final CardPayController owner;

    RetryThenDismissListener(CardPayController owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.callback.onProgress(0);
        owner.payResultDialog.dismiss();
    }
}
