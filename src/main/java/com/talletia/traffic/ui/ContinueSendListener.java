/*
 * Closes the receiver warning dialog and calls activity.sendBonus. By this time,
 * BonusResultHandler has already removed the listed numbers from shareHelper.selectedContacts.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class ContinueSendListener implements View.OnClickListener
{
    final BonusResultHandler owner;

    ContinueSendListener(BonusResultHandler resultHandler, Dialog dialog)
    {
        super();
        owner = resultHandler;
        dialog1 = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog1.dismiss();
        owner.activity.sendBonus();
    }

    final Dialog dialog1;
}
