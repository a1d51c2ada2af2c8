/*
 * Click handler that dismisses the controller's pay-result dialog and then reports progress value
 * 0, where CancelClickListener3 reports 1.
 */
package com.talletia.traffic.util;

import android.view.View;

class ConfirmClickListener2
    implements android.view.View.OnClickListener
{

    final CardPayController controller;

    ConfirmClickListener2(CardPayController controller)
    {
        this.controller = controller;
    }

    public void onClick(View v)
    {
    	 controller.payResultDialog.dismiss();
         controller.callback.onProgress(0);
    }
}
