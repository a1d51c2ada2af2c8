/*
 * Starts the resend countdown and requests a new verification code when the get-code view is
 * tapped.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

class AuthCodeClickListener implements OnClickListener{

	final EditText codeEdit;
	final PackageApplyAdapter owner;
	
	AuthCodeClickListener(PackageApplyAdapter owner,EditText codeEdit){
		this.owner = owner;
		this.codeEdit = codeEdit;
	}
	
	@Override
	public void onClick(View v) {
		// Set before the countdown thread starts; the countdown handler decrements before showing,
		// so the first display reads 60.
		owner.countdown = 61;
		owner.countdownView.setEnabled(false);
		owner.tipView.setVisibility(View.VISIBLE);
		
		Thread countThread = new Thread(new CountdownRunnable(owner));
		countThread.start();
		
		// Clears any old code so the user enters the newly requested one.
		codeEdit.setText("");
		Thread thread = new AuthCodeRequestThread(this);
		thread.start();		
	}

}
