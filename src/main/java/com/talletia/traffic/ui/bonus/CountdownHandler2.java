/*
 * Advances the verification-code countdown by one on each message and updates the button and tip
 * texts; at 0 it hides the tip and re-enables the get-code button.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler2 extends Handler{

	final PackageApplyAdapter owner;
	
	CountdownHandler2(PackageApplyAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg){
		owner.countdown--;
		owner.countdownView.setText("剩余"+owner.countdown+"秒");
		owner.tipView.setText(owner.countdown+"秒后可以重新获取验证码");
		if(owner.countdown==0){
			owner.tipView.setVisibility(View.GONE);
			owner.countdownView.setEnabled(true);
			owner.countdownView.setText("获取验证码");
		}
	}
}
