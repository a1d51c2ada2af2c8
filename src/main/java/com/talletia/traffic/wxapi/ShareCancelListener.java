/*
 * Click handler that only dismisses its dialog; createShareDialog wires it to the cancel button.
 */
package com.talletia.traffic.wxapi;

import android.app.Dialog;
import android.view.View;

class ShareCancelListener implements View.OnClickListener{
	final Dialog dialog;		
	ShareCancelListener(final Dialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
