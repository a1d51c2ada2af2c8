/*
 * Starts an auth code request on click by sending orderHandler a message with the request type in
 * arg1. Type 4 first rejects an empty phone number with a toast, then shows a loading dialog and
 * runs PhoneCheckRunnable, which fills in what. Any other type sends what 0 at once.
 */
package com.talletia.traffic.bonus;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.ui.LoadingDialog;

class SendCodeClickListener implements View.OnClickListener {
    final int type;

    SendCodeClickListener(OrderPayManager page , int type) {
        this.manager = page;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Message message = this.manager.orderHandler.obtainMessage();
        message.arg1 = this.type;
        if (4 == this.type) {
            String phone = this.manager.phoneInput.getText().toString().trim();
            if ("".equals(phone)) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.manager.activity, "手机号码不能为空", 0).show();
                return;
            }
            LoadingDialog.getInstance(this.manager.activity).initLoadingWithText("号码验证...");
            new Thread(new PhoneCheckRunnable(this, phone, message)).start();
            return;
        }
        message.what = 0;
        this.manager.orderHandler.sendMessage(message);
    }

    final OrderPayManager manager;
}
