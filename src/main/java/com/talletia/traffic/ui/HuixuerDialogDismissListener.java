/*
 * Click listener that closes the dialog it was given when the view it is set on is tapped, leaving
 * the activity open.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

class HuixuerDialogDismissListener implements View.OnClickListener {
    
    final HuixuerActFirstActivity activity;
    final Dialog dialog;
    
    HuixuerDialogDismissListener(HuixuerActFirstActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
    
}
