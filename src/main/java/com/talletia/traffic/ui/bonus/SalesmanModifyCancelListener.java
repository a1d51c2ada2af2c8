/*
 * Cancel button of a dialog opened from SalesmanModifyClickListener: it only dismisses that dialog
 * and changes nothing else.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class SalesmanModifyCancelListener implements View.OnClickListener {
    final SalesmanModifyClickListener owner;
    final Dialog dialog;
    SalesmanModifyCancelListener(SalesmanModifyClickListener owner, Dialog dialog) {
        this.owner=owner;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
