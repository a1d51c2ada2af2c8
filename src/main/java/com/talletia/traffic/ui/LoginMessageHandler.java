/*
 * Shows a short toast on the login activity for message codes 2 and 3. Code 2 uses a fixed text
 * and code 3 uses the change_login string resource; other codes are ignored.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;

class LoginMessageHandler extends Handler
{
    final LoginActivity loginActivity;

    LoginMessageHandler(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Neither handled code reads message.obj or arg1.
        switch (message.what)
        {
        case 2:
            Toast.makeText(loginActivity, "\u624B\u673A\u53F7\u7801\u683C\u5F0F\u9519\u8BEF\uFF01", Toast.LENGTH_SHORT).show();
            break;
        case 3:
            Toast.makeText(loginActivity, loginActivity.getResources().getString(R.string.change_login), Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}
