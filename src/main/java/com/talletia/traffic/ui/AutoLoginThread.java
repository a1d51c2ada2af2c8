/*
 * Performs a login with stored credentials off the UI thread. run adds the country code to the
 * phone number, decrypts the saved password with DESUtil and MD5-hashes it. It then calls the data
 * source's reporting login or plain login, depending on TrafficConfig's report switch. On success
 * it records the session and refreshes the white list, then posts message code 4 with the response
 * to the supplied handler. On failure it posts nothing and only clears
 * LoginActivity.autoLoginDone.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.util.AppSession;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.Md5Util;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;
import com.talletia.traffic.util.WhiteListManager;
import com.talletia.traffic.utils.mobile.DESUtil;

final class AutoLoginThread extends Thread
{
    final Activity activity;
    final String encryptedPassword;
    final Handler handler;
    final String phoneNumber;

     AutoLoginThread(String phoneNumber, String encryptedPassword, Activity activity, Handler handler)
    {
        this.phoneNumber = phoneNumber;
        this.encryptedPassword = encryptedPassword;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        String s2 = "";
        String s = PhoneNumberUtil.getInstance().addCountryCode(phoneNumber);
        // If decryption or hashing throws, the hash keeps its initial value and the login request
        // is still sent with it.
        try {
			String  s1 = DESUtil.getInstance(CrashApplication.getInstance()).decrypt(encryptedPassword);
			s2 = Md5Util.md5(s1);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
        ResponseInfo responseInfo;
        // A report switch of exactly 1 chooses loginWithReport; any other value uses login.
        if (TrafficConfig.getReportSwitch()==1){
        	responseInfo= DataSourceFactory.getDataSource().loginWithReport(s, s2);
        }
        else{
        	responseInfo= DataSourceFactory.getDataSource().login(s, s2);
        }
        Message message = new Message();
        message.what = 4;
        message.obj = responseInfo;
        // A null response counts as a failure, the same as a non-zero result code.
        if (responseInfo != null && responseInfo.getRltCode() == 0)
        {
            // The access token is set to the phone number as given, without the country code added
            // above.
            AppSession.getInstance().setAccessToken(phoneNumber);
            AppSession.getInstance().setSessionId(responseInfo.getJsessionid());
            (new WhiteListManager(activity)).refreshWhiteList();
            message.arg1 = 0;
            Log.i("dev.beta", "检测到用户未签署协议" + responseInfo.getSignflag());
            handler.sendMessage(message);
        } else
        {
            LoginActivity.autoLoginDone = false;
        }
    }
}
