/*
 * Opens UserSignActivity in MODE_REGIST on click. FLAG_ACTIVITY_SINGLE_TOP reuses an instance that
 * is already on top. Request code 1005 returns the result to the login activity's
 * onActivityResult.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

class SignClickListener
    implements android.view.View.OnClickListener
{
    final LoginActivity loginActivity;

    SignClickListener(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    @Override
    public void onClick(View view)
    {
    	Intent intent = new Intent();
		intent.setClass(loginActivity, UserSignActivity.class);
		intent.putExtra("IntentFlag", UserSignActivity.MODE_REGIST);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		loginActivity.startActivityForResult(intent, 1005);
    }
}
