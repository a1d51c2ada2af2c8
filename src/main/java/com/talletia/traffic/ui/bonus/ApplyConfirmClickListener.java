/*
 * Handles the confirm button of the order dialog: it closes the dialog, then either opens the
 * verification-code dialog or starts the order request, depending on the chosen payment option.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.talletia.traffic.R;

class ApplyConfirmClickListener implements OnClickListener{

	final Dialog dialog;
	final ApplyOrderClickListener owner;
	
	ApplyConfirmClickListener(ApplyOrderClickListener owner,Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Payment index 0, the first option, goes through the code-verification dialog; any other
		// index orders directly but needs a non-blank phone number.
		if(owner.owner.payIndex==0){
			owner.owner.showAuthDialog();
		}else{
			if(owner.owner.phoneNumber==null||owner.owner.phoneNumber.trim().length()==0){
				owner.owner.messageNotifier.postMessage(1, owner.owner.context.getResources().getString(R.string.package_none_phoneno_tip), owner.owner.context.getResources().getString(R.string.package_none_phoneno_title));
			}else{
				new ApplyRequestThread(this).start();
			}
		}
	}
}
