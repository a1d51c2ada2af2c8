/*
 * Applies a login result on the handler's thread. Every message first dismisses the loading dialog
 * and picks the toast text: the response description, or a request-failed resource. For code 0,
 * arg1 0 saves the credentials and then opens the sign screen or starts the services; arg1 1
 * either skips to the home screen or shakes the screen. Code 1 saves or reports the phone number,
 * and codes 2 and 3 show fixed toasts.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.aoi.AoiManager;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.service.TrafficEventService;
import com.talletia.traffic.util.AppSession;
import com.talletia.traffic.util.BonusNavigator;
import com.talletia.traffic.util.NotificationHelper;
import com.talletia.traffic.utils.mobile.DESUtil;

/**
 * 设备物理手机登陆
 */
class LoginResultHandler extends Handler
{
    final LoginActivity loginActivity;

    LoginResultHandler(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        LoadingDialog.getInstance(loginActivity).dismissLoading();
        ResponseInfo responseinfo = (ResponseInfo)message.obj;
        String s;
        // A null response or a null description falls back to the request_failed_tip resource.
        if (responseinfo != null && responseinfo.getDescription() != null)
        {
            s = responseinfo.getDescription();
        } else
        {
            s = loginActivity.getResources().getString(R.string.request_failed_tip);
        }
        switch (message.what)
        {
        case 0:
            // arg1 0 means success. getSignflag is read directly on this path, so it needs a
            // non-null response.
            if (message.arg1 == 0)
            {
                loginActivity.preferences.edit().putBoolean("SavePasswordCK", true).commit();
                loginActivity.preferences.edit().putBoolean("AutoLoginCK", true).commit();
                loginActivity.preferences.edit().putString("MobileNumber", loginActivity.mobileNumber).commit();
                try
                {
                    // cachedMobileNumber is DES-encrypted before it is saved. If encryption
                    // throws, only AutoPassword is skipped and the other saves still run.
                    loginActivity.preferences.edit().putString("AutoPassword", DESUtil.getInstance(CrashApplication.getInstance()).encrypt(loginActivity.cachedMobileNumber)).commit();
                }
                catch (Exception exception)
                {
                    Log.i("dev.alpha", exception.getMessage(), exception);
                }
                loginActivity.preferences.edit().putLong("loginTime", System.currentTimeMillis()).commit();
                Toast.makeText(loginActivity, s, Toast.LENGTH_SHORT).show();
                if("0".equals(responseinfo.getSignflag())){
                    // Reusing the incoming intent keeps its extras while redirecting it to
                    // UserSignActivity. It also adds whether the login came from accepting a
                    // bonus.
                    Intent intent = loginActivity.getIntent();
                    intent.setClass(loginActivity, UserSignActivity.class);
                    intent.putExtra("isfromAccept", loginActivity.fromAcceptBonus);
                    intent.putExtra("IntentFlag", UserSignActivity.MODE_NORMAL);
                    loginActivity.startActivity(intent);
                }else{
                    AoiManager.init(loginActivity, loginActivity.mobileNumber, (new NotificationHelper(loginActivity)).handler);
                    loginActivity.startService(new Intent(loginActivity, TrafficEventService.class));
                    new BonusNavigator().route(loginActivity.fromAcceptBonus, loginActivity);
                }
                
                // The login activity closes after either sign-flag branch.
                loginActivity.finish();
            } else
            if (message.arg1 == 1)
            {
                // A failed login with autoLogin true, opened from SplashActivity, goes straight to
                // the home screen instead of showing the error.
                if (loginActivity.autoLogin && loginActivity.getIntent().getBooleanExtra("SplashActivity", false))
                {
                    Intent intent1 = new Intent(loginActivity, BonusHomeFragmentActivity.class);
                    intent1.putExtra("fromLogin", true);
                    loginActivity.startActivity(intent1);
                    loginActivity.finish();
                } else
                {
                    // After this toast the device vibrates with the pattern: wait 100 ms, buzz 400
                    // ms, wait 100 ms, buzz 400 ms. The -1 means the pattern does not repeat.
                    Toast.makeText(loginActivity, s, Toast.LENGTH_SHORT).show();
                    ((Vibrator)loginActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[] {
                        100L, 400L, 100L, 400L
                    }, -1);
                    // The view moves from 3 px left to 3 px right. Repeat count 5 with mode 2
                    // (REVERSE) plays 6 passes of 100 ms each, about 600 ms of shaking, on the
                    // first child of the content view.
                    TranslateAnimation translateanimation = new TranslateAnimation(-3F, 3F, 0.0F, 0.0F);
                    translateanimation.setDuration(100L);
                    translateanimation.setRepeatCount(5);
                    translateanimation.setRepeatMode(2);
                    ((ViewGroup)loginActivity.findViewById(android.R.id.content)).getChildAt(0).startAnimation(translateanimation);
                }
            }
            break;
        case 1:
            // Code 1 with arg1 0 makes the phone number the session's access token and saves it,
            // without changing the other login preferences.
            if (message.arg1 == 0)
            {
                AppSession.getInstance().setAccessToken(loginActivity.mobileNumber);
                loginActivity.preferences.edit().putString("MobileNumber", loginActivity.mobileNumber).commit();
                Toast.makeText(loginActivity, s, Toast.LENGTH_SHORT).show();
            } else
            if (message.arg1 == 1)
            {
                Toast.makeText(loginActivity, s, Toast.LENGTH_SHORT).show();
            }
            break;
        // Codes 2 and 3 show the same toasts as LoginMessageHandler.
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
