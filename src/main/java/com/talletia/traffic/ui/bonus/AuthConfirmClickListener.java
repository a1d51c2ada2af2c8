/*
 * Validates the verification dialog before ordering: it needs a non-blank phone number and a
 * non-empty code, then closes the dialog and starts the order request in the background.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.talletia.traffic.R;

class AuthConfirmClickListener implements OnClickListener{
	
	final EditText codeEdit;
	final PackageApplyAdapter owner;
	
	AuthConfirmClickListener(PackageApplyAdapter owner,EditText codeEdit){
		this.owner = owner;
		this.codeEdit = codeEdit;
	}
	
	@Override
	public void onClick(View v) {
		// With no phone number the message is shown and the dialog is closed.
		if(owner.phoneNumber==null||owner.phoneNumber.trim().length()==0){
			owner.messageNotifier.postMessage(1, owner.context.getResources().getString(R.string.package_none_phoneno_tip), owner.context.getResources().getString(R.string.package_none_phoneno_title));
			owner.dialog.dismiss();
			return;
		}
		if(codeEdit.getText().toString().trim().length()==0){
			// An empty code leaves the dialog open so the user can type one.
			owner.messageNotifier.postMessage(0, "请先填写验证码", null);
		}else{
			owner.dialog.dismiss();
			Thread thread = new AuthConfirmThread(this);
			thread.start();
		}
	}

}
