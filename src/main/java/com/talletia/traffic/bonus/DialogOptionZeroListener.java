/*
 * Dismisses the pay result dialog first and then reports progress 0 to the manager's callback.
 */
package com.talletia.traffic.bonus;

import android.view.View;

class DialogOptionZeroListener implements View.OnClickListener {
    DialogOptionZeroListener(OrderPayManager page ) {
        this.manager = page;
    }

    @Override
    public void onClick(View view) {
        this.manager.payResultDialog.dismiss();
        this.manager.callback.onProgress(0);
    }

    final OrderPayManager manager;
}
