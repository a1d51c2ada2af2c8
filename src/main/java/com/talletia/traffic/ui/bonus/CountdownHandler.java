/*
 * Runs one countdown step per message received, on PackageRecAdapter's shared payState counter and
 * its two tip views; the handler posts nothing to itself, so the sender sets the pace.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler {
    final PackageRecAdapter owner;

    CountdownHandler(PackageRecAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.payState = owner.payState - 1;
        owner.tipView.setText("剩余" + owner.payState + "秒");
        owner.tipTextView.setText(owner.payState + "秒后可以重新获取验证码");

        // Only an exact zero restores the button.
        if (owner.payState == 0) {
            owner.tipTextView.setVisibility(View.GONE);
            owner.tipView.setEnabled(true);
            owner.tipView.setText("获取验证码");
        }
    }
}
