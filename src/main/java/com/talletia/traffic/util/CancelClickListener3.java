/*
 * Click handler that dismisses the controller's pay-result dialog and then reports progress value
 * 1 to its callback.
 */
package com.talletia.traffic.util;

import android.view.View;

class CancelClickListener3
    implements android.view.View.OnClickListener
{

    final CardPayController controller;

    CancelClickListener3(CardPayController controller)
    {
        this.controller = controller;
    }

    public void onClick(View v)
    {
    	controller.payResultDialog.dismiss();
        controller.callback.onProgress(1);
    }
}
