/*
 * Moves the auth code resend countdown down by one on each message, whatever its what value, and
 * refreshes the button label and tip text with the new count.
 */
package com.talletia.traffic.bonus;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CountdownHandler extends Handler {
    @Override
    public void handleMessage(Message message) {
        OrderPayManager.countdown--;
        OrderPayManager.getCodeButton.setText(new StringBuilder().append("剩余").append(OrderPayManager.countdown).append("秒").toString());
        OrderPayManager.countTip.setText(new StringBuilder().append(OrderPayManager.countdown).append("秒后可以重新获取验证码").toString());
        // Only an exact zero hides the tip, re-enables the button and restores its original label.
        if (OrderPayManager.countdown == 0) {
            OrderPayManager.countTip.setVisibility(View.GONE);
            OrderPayManager.getCodeButton.setEnabled(true);
            OrderPayManager.getCodeButton.setText("获取验证码");
        }
    }
}
