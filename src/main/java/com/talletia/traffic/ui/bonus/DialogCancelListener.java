/*
 * Closes the use confirmation dialog opened by BonusUseClickListener without sending anything. The
 * listener reference is kept but not read.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final BonusUseClickListener parent;
    final Dialog dialog;

    DialogCancelListener(BonusUseClickListener outer, Dialog dialog) {
        parent = outer;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
