/*
 * Click handler that only dismisses the manager's pay result dialog and leaves the progress
 * callback untouched.
 */
package com.talletia.traffic.bonus;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    CloseDialogListener(OrderPayManager page) {
        this.manager = page;
    }

    @Override
    public void onClick(View view) {
        this.manager.payResultDialog.dismiss();
    }

    final OrderPayManager manager;
}
