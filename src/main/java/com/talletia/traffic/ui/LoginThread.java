/*
 * Runs a manual login off the UI thread. It passes the country-coded phone number and the MD5 of
 * cachedMobileNumber to LoginActivity.doLogin. It posts the response to uiHandler as message code
 * 0, with arg1 0 on success or 1 on failure, which are the codes LoginResultHandler's case 0
 * reads.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.AppSession;
import com.talletia.traffic.util.Md5Util;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.WhiteListManager;

class LoginThread extends Thread
{
    final LoginActivity loginActivity;

    LoginThread(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    @Override
    public void run()
    {
        ResponseInfo responseinfo = loginActivity.doLogin(new Object[] {
            PhoneNumberUtil.getInstance().addCountryCode(loginActivity.mobileNumber), Md5Util.md5(loginActivity.cachedMobileNumber)
        });
        Message message = new Message();
        message.what = 0;
        message.obj = responseinfo;
        // The session token, session id and white-list refresh are set before the message is sent,
        // so the receiver already sees the new session. A null response counts as a failure.
        if (responseinfo != null && responseinfo.getRltCode() == 0)
        {
            AppSession.getInstance().setAccessToken(loginActivity.mobileNumber);
            AppSession.getInstance().setSessionId(responseinfo.getJsessionid());
            (new WhiteListManager(loginActivity)).refreshWhiteList();
            message.arg1 = 0;
            loginActivity.uiHandler.sendMessage(message);
        } else
        {
            message.arg1 = 1;
            loginActivity.uiHandler.sendMessage(message);
        }
    }
}
