/*
 * Requests an auth code for the manager's stored phone number off the UI thread, then reports the
 * outcome through the manager's loadingHelper. On success it gives the SMS content observer the
 * sender number returned by the server and registers it, so an incoming code can be picked up. On
 * failure it shows the server description with its result code, or a fixed text when no response
 * came back.
 */
package com.talletia.traffic.bonus;

import android.util.Log;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.SmsObserver;

class AuthCodeThread extends Thread {
    AuthCodeThread(AuthCodeHandler handler,int type) {
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void run() {
        String tmpTip;
        Log.i("dev.gamma", "request type:" + this.type);
        ResponseInfo rspInfo = DataSourceFactory.getDataSourceService().requestAuthCode(handler.manager.phoneNumber, this.type);
        // This message is sent before the result is checked, so countdownHandler receives it on
        // success and on failure alike.
        handler.manager.countdownHandler.sendEmptyMessage(0);
        if ((rspInfo != null) && (rspInfo.getRltCode() == 0)) {
            handler.manager.loadingHelper.postMessage(0, handler.manager.activity.getResources().getString(R.string.authcode_success_tip), null);
            // When the server returns no sender number, "0" is given to the observer instead.
            tmpTip = "0";
            if (rspInfo.getSendnum() != null) {
                tmpTip = rspInfo.getSendnum();
            }
            handler.manager.contentObserver.setTelNumber(tmpTip);
            handler.manager.activity.getContentResolver().registerContentObserver(SmsObserver.smsUri, true, handler.manager.contentObserver);
        } else {
            String s;
            if (rspInfo != null) {
                s = rspInfo.getDescription();
                int code = rspInfo.getRltCode();
                // For example, description "busy" with code 7 becomes "busy(7)".
                s += "(" + String.valueOf(code) + ")";
			} else {
                s = handler.manager.activity.getResources().getString(R.string.authcode_request_null);
            }
            handler.manager.loadingHelper.postMessage(1, s, handler.manager.activity.getResources().getString(R.string.authcode_title));
        }
    }
    final AuthCodeHandler handler;
    final int type;
}
