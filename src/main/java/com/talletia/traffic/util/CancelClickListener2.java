/*
 * Dismisses the pay-channel selection dialog when its cancel button is tapped, so no payment
 * starts; CardApplyResultHandler wires it up.
 */
package com.talletia.traffic.util;

import android.app.Dialog;
import android.view.View;

/**
 * 取消点击事件
 */
class CancelClickListener2 implements View.OnClickListener
{
    final CardApplyResultHandler owner;
    final Dialog dialog;

    CancelClickListener2(CardApplyResultHandler owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
