/*
 * Click handler that only closes the dialog it was given; createShareDialog attaches it to the
 * close text.
 */
package com.talletia.traffic.wxapi;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener{		
	DialogDismissListener(final Dialog dialog) {
		super();
		this.dialog = dialog;
	}

	final Dialog dialog;	
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	} 
}
