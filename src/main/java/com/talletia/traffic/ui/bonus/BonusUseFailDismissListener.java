/*
 * Dismisses the failure tip dialog that BonusUseHandler shows when a use request does not succeed.
 * The handler reference is kept but not read.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class BonusUseFailDismissListener implements View.OnClickListener {
    final BonusUseHandler parent;
    final Dialog dialog;

    BonusUseFailDismissListener(BonusUseHandler outer, Dialog dialog) {
        parent = outer;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
