/*
 * Runs a purchase request off the UI thread and routes the outcome to the manager's handlers. Type
 * 4 checks the typed phone number against the white list and, if it passes, queries auth info for
 * the normalized number and code, handing the result to confirmHandler. Every other type buys the
 * product for the manager's stored phone number and card type. Success and failure codes not in
 * resultCodes are forwarded to authHandler, while listed failure codes and a null response only
 * show a tip.
 */
package com.talletia.traffic.bonus;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.HuiXuerAct1Bean;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.NetworkUtils;

class BuyThread extends Thread {
    BuyThread(BuyClickListener parent) {
        this.clickListener = parent;
    }

    @Override
    public void run() {
        // countdownHandler gets an empty message on every path, before any network work starts.
        this.clickListener.manager.countdownHandler.sendEmptyMessage(0);
        if (this.clickListener.type == 4) {
            String phoneNum = this.clickListener.manager.phoneInput.getText().toString().trim();
            int phoneCheckRet = NetworkUtils.checkWhiteList(this.clickListener.manager.activity, phoneNum);
            // A result of 0 goes on to the query, 2 shows the format tip, and any other value
            // shows the sample-number tip; both failure paths clear the phone field after 500 ms.
            if (phoneCheckRet == 0) {
                // The number gets the country code added by normalizePhone before the query, while
                // the auth code is sent as typed, only trimmed.
                HuiXuerAct1Bean bean = DataSourceFactory.getDataSourceService().queryAuthInfo(PhoneNumberFormatter.getInstance().normalizePhone(phoneNum), this.clickListener.manager.authCodeInput.getText().toString().trim());
                if (bean == null) {
                    this.clickListener.manager.loadingHelper.postMessage(0, this.clickListener.manager.activity.getResources().getString(R.string.request_failed_tip), null);
                } else {
                    Message msg = this.clickListener.manager.confirmHandler.obtainMessage();
                    msg.obj = bean;
                    this.clickListener.manager.confirmHandler.sendMessage(msg);
                }
            } else if (phoneCheckRet == 2) {
                this.clickListener.manager.phoneInput.postDelayed(new ClearPhoneInputRunnable(this), 500L);
                this.clickListener.manager.loadingHelper.postMessage(0, "手机号码格式不正确", null);
            } else {
                this.clickListener.manager.phoneInput.postDelayed(new ClearPhoneInputDelayedRunnable(this), 500L);
                this.clickListener.manager.loadingHelper.postMessage(0, "请使用示例通信号码", null);
            }
        } else {
            ResponseInfo rsp;
            if (14  == this.clickListener.type) {
                Log.i("dev.beta", "情人节、除夕标志码：" + this.clickListener.type);
                // Only type 14 reaches this branch, so arg1 is always 14 % 10 = 4 and is passed as
                // the string "4".
                int arg1 = this.clickListener.type%10;
                rsp = DataSourceFactory.getDataSourceService().buyProduct(this.clickListener.manager.phoneNumber, this.clickListener.manager.cardType, this.clickListener.manager.authCodeInput.getText().toString().trim(), arg1+"");
            } else {
                rsp = DataSourceFactory.getDataSourceService().buyProduct(this.clickListener.manager.phoneNumber, this.clickListener.manager.cardType, this.clickListener.manager.authCodeInput.getText().toString().trim());
            }
            // msg.what carries the result code, so authHandler receives 0 on success and the raw
            // server code otherwise.
            Message msg = new Message();

            // rltCode 0 posts what 0 with the response to authHandler.
            if ((rsp != null) && (rsp.getRltCode() == 0)) {
                msg.what = 0;
                msg.obj = rsp;
                this.clickListener.manager.authHandler.sendMessage(msg);
            } else if (rsp == null) {
                this.clickListener.manager.loadingHelper.postMessage(0, this.clickListener.manager.activity.getResources().getString(R.string.request_failed_tip), null);
            } else {
                int inResultCodes = rsp.getRltCode();
                // Codes listed in resultCodes only show the server description as a tip; for
                // example, if the set holds 5, a response with code 5 never reaches authHandler.
                if (this.clickListener.manager.resultCodes.contains(Integer.valueOf(inResultCodes)))
                {
                    this.clickListener.manager.loadingHelper.postMessage(0, rsp.getDescription(), null);
                } else {
                    msg.what = rsp.getRltCode();
                    msg.obj = rsp;
                    this.clickListener.manager.authHandler.sendMessage(msg);
                }
            }
        }
    }

    final BuyClickListener clickListener;
}
