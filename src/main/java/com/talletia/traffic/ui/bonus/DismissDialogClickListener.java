/*
 * Closes whichever dialog was passed in at construction; onClick does nothing else, so no request
 * is sent.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 解绑取消
 * 
 */
class DismissDialogClickListener implements OnClickListener {

    final UnbindCardClickListener owner;
	
	final Dialog dialog;
    
    DismissDialogClickListener(UnbindCardClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}

}
