/*
 * Closes the bind dialog that BindCardClickListener stored on the shared adapter when the cancel
 * button is tapped.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;

class BindCancelClickListener implements View.OnClickListener {
    final BindCardClickListener bindClick;

    BindCancelClickListener(BindCardClickListener bindClick) {
        this.bindClick = bindClick;
    }

    @Override
    public void onClick(View v) {
        bindClick.adapter.bindDialog.dismiss();
    }
}
