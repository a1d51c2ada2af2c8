/*
 * Dismisses the given dialog on click; CardApplyResultHandler attaches it to the OK button of its
 * request-failed tip dialog.
 */
package com.talletia.traffic.util;

import android.app.Dialog;
import android.view.View;

class AlertOkClickListener implements View.OnClickListener
{
    final CardApplyResultHandler owner;
    final Dialog dialog;

    AlertOkClickListener(CardApplyResultHandler owner, Dialog dialog)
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
