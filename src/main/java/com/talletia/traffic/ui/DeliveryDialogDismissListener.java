/*
 * Dismisses the dialog given to the constructor whenever the attached view is clicked; the
 * activity it holds is not touched.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class DeliveryDialogDismissListener implements View.OnClickListener {
    final ActsDeliveryActivity activity;
    final Dialog dialog;

    DeliveryDialogDismissListener(ActsDeliveryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
