/*
 * After a successful use result, closes the tip dialog and opens BonusUseActivity. It reaches the
 * adapter's context through the handler's click listener and that listener's adapter.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talletia.traffic.ui.BonusUseActivity;

class DialogOpenActivityListener implements View.OnClickListener {
    final BonusUseHandler parent;
    final Dialog dialog;

    DialogOpenActivityListener(BonusUseHandler outer, Dialog dialog) {
        parent = outer;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(parent.parent.adapter.context, BonusUseActivity.class);
        // reqType 1 is passed as an extra for BonusUseActivity to read.
        intent.putExtra("reqType", 1);
        parent.parent.adapter.context.startActivity(intent);
    }
}
