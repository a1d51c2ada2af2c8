/*
 * Runs the white-list check for a typed phone number off the UI thread. It puts the result code in
 * what of a message prepared by the caller and sends it to the manager's orderHandler. The request
 * type that the caller stored in arg1 is kept.
 */
package com.talletia.traffic.bonus;

import android.os.Message;

import com.talletia.traffic.util.NetworkUtils;

class PhoneCheckRunnable implements Runnable {
    PhoneCheckRunnable(SendCodeClickListener page, String str, Message message) {
        this.listener = page;
        this.phone = str;
        this.message = message;
    }

    @Override
    public void run() {
        int result = NetworkUtils.checkWhiteList(this.listener.manager.activity, this.phone);
        this.message.what = result;
        this.listener.manager.orderHandler.sendMessage(this.message);
    }

    final SendCodeClickListener listener;
    final String phone;
    final Message message;
}
