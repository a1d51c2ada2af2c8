/*
 * Handles the query response on the main thread after closing the loading dialog. A null response
 * shows the request-failed text. Result code 0 starts the countdown from the response's
 * transaction id, read as a long, and any other code shows the response's description.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;

class NovResponseHandler extends Handler {

    NovResponseHandler(BonusNovActActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(activity).dismissLoading();
        ResponseInfo responseInfo = (ResponseInfo) msg.obj;
        if (responseInfo == null) {
            activity.loadingDialog.postMessage(0, activity.getResources().getString(R.string.request_failed_tip), null);
            return;
        }

        int result = responseInfo.getRltCode();
        switch (result) {
        case 0:
            try {
                // For code 0 the transaction id field carries the countdown start value; for
                // example, "120" starts the countdown at 120.
                activity.startCountdown(Long.parseLong(responseInfo.getTransactionId()));
            } catch (NumberFormatException e) {
                Log.e("nd.crane",
                        (new StringBuilder())
                                .append("nov activity left time switch error:")
                                .append(e.toString()).toString());
            }
            break;
        default:
            activity.loadingDialog.postMessage(0,
                    responseInfo.getDescription(), null);
            break;
        }
    }

    private BonusNovActActivity activity;
}
