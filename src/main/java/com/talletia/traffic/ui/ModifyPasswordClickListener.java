/*
 * Starts a password change. It stores the entered number, with spaces removed, in lastNumber and
 * validates all four fields; only if they pass does it show a loading dialog and run
 * ModifyPasswordThread.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ModifyPasswordClickListener implements View.OnClickListener {
	
	final ModifyPasswordActivity activity;
	
	ModifyPasswordClickListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Stored on the activity so the thread and the handler use the same cleaned number.
		activity.lastNumber = activity.numberEdit.getText()
                .toString().replace(" ", "");
		if(activity.validateInput(activity.lastNumber, activity.passwordEdit.getText().toString(),
				activity.confirmEdit.getText().toString(),
				activity.codeEdit.getText().toString())){
			LoadingDialog.getInstance(activity)
			.initLoadingWithText("处理中...");
			new ModifyPasswordThread(this).start();
		}
    }

}
