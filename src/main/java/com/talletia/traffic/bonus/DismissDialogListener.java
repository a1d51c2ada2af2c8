/*
 * Click handler that dismisses the particular dialog passed to its constructor, not a dialog held
 * by the manager.
 */
package com.talletia.traffic.bonus;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    DismissDialogListener(OrderPayManager page, Dialog dialog) {
        this.manager = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }

    final OrderPayManager manager;
    final Dialog dialog;
}
