/*
 * Click handler that only dismisses the controller's pay-result dialog and, unlike the confirm and
 * cancel listeners, makes no callback.
 */
package com.talletia.traffic.util;

import android.view.View;

class DismissClickListener2
    implements android.view.View.OnClickListener
{

    final CardPayController controller;

    DismissClickListener2(CardPayController controller)
    {
        this.controller = controller;
    }

    public void onClick(View v)
    {
    	controller.payResultDialog.dismiss();
    }
}
