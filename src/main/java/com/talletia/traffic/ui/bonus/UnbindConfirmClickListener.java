/*
 * On confirm, starts UnbindCardThread with this listener, which gives it access to the unbind
 * details, then closes the dialog without waiting for the result.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class UnbindConfirmClickListener implements View.OnClickListener {
    final UnbindCardClickListener unbindClick;
    final Dialog dialog;

    UnbindConfirmClickListener(UnbindCardClickListener unbindClick, Dialog dialog) {
        this.unbindClick = unbindClick;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new UnbindCardThread(this).start();
        dialog.dismiss();
    }
}
