/*
 * Closes the shared verification dialog; the adapter keeps it, so the next order reopens the same
 * dialog instance.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;

class AuthDialogReturnClickListener implements OnClickListener{

	final PackageApplyAdapter owner;
	
	AuthDialogReturnClickListener(PackageApplyAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
