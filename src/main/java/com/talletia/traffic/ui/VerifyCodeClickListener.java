/*
 * Requests a verification code. It stores the entered number without spaces and toasts when that
 * is empty; otherwise it shows a loading dialog and runs VerifyCodeThread, whose result arrives as
 * code 3.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.Toast;

class VerifyCodeClickListener implements View.OnClickListener { //获取验证码
	
	final ModifyPasswordActivity activity;
	
	VerifyCodeClickListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.lastNumber = activity.numberEdit.getText().toString()
                .replace(" ", "");
        // The check runs after spaces are removed, so a field holding only spaces counts as empty.
        if("".equals(activity.lastNumber)){
        	Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
        }else{
        	LoadingDialog.getInstance(activity)
            	.initLoadingWithText("获取验证码...");
		    new VerifyCodeThread(this).start();
        }
    }

}
