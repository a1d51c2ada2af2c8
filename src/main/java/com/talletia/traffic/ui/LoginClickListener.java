/*
 * Validates the login form on click. When the input is valid, it shows the loading dialog and
 * attaches an ApkUpdater to the activity.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.util.ApkUpdater;

/**
 * 设备端登陆按钮事件
 */
class LoginClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;

	LoginClickListener(LoginActivity loginactivity) {
		loginActivity = loginactivity;
	}

	@Override
	public void onClick(View view) {
		// The phone text is trimmed, but the password text stored in cachedMobileNumber is not, so
		// any surrounding spaces remain part of it.
		loginActivity.mobileNumber = loginActivity.mobileNumberInput.getText()
				.toString().trim();
		loginActivity.cachedMobileNumber = loginActivity.passwordInput.getText()
				.toString();
		if ("".equals(loginActivity.mobileNumber)) {
			Toast.makeText(loginActivity, "手机号码不能为空", Toast.LENGTH_SHORT).show();
		} else if ("".equals(loginActivity.cachedMobileNumber)) {
			Toast.makeText(loginActivity, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			   // Every '+' is removed and one leading "86" is stripped. A valid number starts with
			   // 1, so stripping cannot cut a valid bare number. Example: "+8615012345678" becomes
			   // "8615012345678" and then "15012345678".
			   loginActivity.mobileNumber = loginActivity.mobileNumber.replace("+","");
              //去除前缀
                if(loginActivity.mobileNumber.startsWith("86")){
                	loginActivity.mobileNumber=loginActivity.mobileNumber.substring(2);
                }
            
            //正则表达式判断
                String regex="[1][34578]\\d{9}";
                if(!loginActivity.mobileNumber.matches(regex)){
                    Toast.makeText(loginActivity, "亲，您的号码非法或存在非法字符!", Toast.LENGTH_SHORT).show();
                } else{
                    LoadingDialog.getInstance(loginActivity).initLoadingWithText("登录中...");
                    new ApkUpdater(loginActivity).attach(loginActivity);
                }
                

		}
	}
}
