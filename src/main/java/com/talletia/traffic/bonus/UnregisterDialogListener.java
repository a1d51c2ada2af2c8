/*
 * Closes the auth code dialog after unregistering the SMS content observer that AuthCodeThread
 * registers on success, so that observer stops watching once the dialog is gone.
 */
package com.talletia.traffic.bonus;

import android.view.View;

class UnregisterDialogListener implements View.OnClickListener {
    UnregisterDialogListener(OrderPayManager page) {
        this.manager = page;
    }

    @Override
    public void onClick(View view) {
        this.manager.activity.getContentResolver().unregisterContentObserver(this.manager.contentObserver);
        this.manager.authCodeDialog.dismiss();
    }

    final OrderPayManager manager;
}
