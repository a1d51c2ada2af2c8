/*
 * Dismisses payResultDialog and then calls callback.onProgress(0); showPayResultDialog attaches it
 * to the buy-again button for result codes 1011 and 1008.
 */
package com.talletia.traffic.util;

import android.view.View;

/**
 * 重新购买：先关闭对话框，再回调
 */
class DismissThenRetryListener implements View.OnClickListener
{
    final CardPayController owner;

    DismissThenRetryListener(CardPayController owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.payResultDialog.dismiss();
        owner.callback.onProgress(0);
    }
}
