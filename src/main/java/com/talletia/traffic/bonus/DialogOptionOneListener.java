/*
 * Dismisses the pay result dialog first and then reports progress 1 to the manager's callback.
 */
package com.talletia.traffic.bonus;

import android.view.View;

class DialogOptionOneListener implements View.OnClickListener {

    DialogOptionOneListener(OrderPayManager page) {
        this.manager = page;
    }

    @Override
    public void onClick(View view) {
        this.manager.payResultDialog.dismiss();
        this.manager.callback.onProgress(1);
    }

    final OrderPayManager manager;
}
