/*
 * Handles, on the handler's thread, the result of the phone check for an auth code request:
 * message.what is the check outcome and arg1 is the request type. Outcome 0 starts the resend
 * countdown and a background AuthCodeThread. Outcomes 2 and 3 show a tip and clear the phone field
 * after 500 ms.
 */
package com.talletia.traffic.bonus;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.ui.LoadingDialog;

class AuthCodeHandler extends Handler {
    AuthCodeHandler(OrderPayManager page ) {
        this.manager = page;
    }

    @Override
    public void handleMessage(Message message) {
        // The loading dialog from the phone check is closed first on every path, including what
        // values that no branch below handles.
        LoadingDialog.getInstance(this.manager.activity).dismissLoading();
        int what = message.what;
        int type = message.arg1;
        // Types 11 through 14 are all sent to the server as type 2; any other type passes through
        // unchanged.
        if ((type == 11) || (type == 12) || (13 == type) || (14 == type)) {
            type = 2;
        }
        if (what == 0) {
            // Any value above zero keeps CountdownRunnable looping, and the button stays disabled
            // until CountdownHandler brings the count to zero.
            OrderPayManager.countdown = 61;
            OrderPayManager.getCodeButton.setEnabled(false);
            OrderPayManager.countTip.setVisibility(View.VISIBLE);
            new Thread(new CountdownRunnable(this.manager)).start();
            this.manager.authCodeInput.setText("");
            LoadingDialog.getInstance(this.manager.activity).initLoadingWithText("获取验证码...");
            new AuthCodeThread(this, type).start();
        } else if (what == 2) {
            this.manager.phoneInput.postDelayed(new ClearAuthInputRunnable(this), 500L);
            this.manager.loadingHelper.postMessage(0, "手机号码格式不正确", null);
        } else if (what == 3) {
            this.manager.phoneInput.postDelayed(new ClearAuthInputDelayedRunnable(this), 500L);
            this.manager.loadingHelper.postMessage(0, "请使用示例通信号码", null);
        }
    }

    final OrderPayManager manager;
}
