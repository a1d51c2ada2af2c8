/*
 * Closes only the dialog it was given, so the receiver warning from BonusResultHandler goes away
 * without sending. Contacts already removed from the selection stay removed.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener
{
    final BonusResultHandler owner;

    CancelDialogListener(BonusResultHandler resultHandler, Dialog dialog)
    {
        super();
        owner = resultHandler;
        dialog1 = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog1.dismiss();
    }

    final Dialog dialog1;
}
