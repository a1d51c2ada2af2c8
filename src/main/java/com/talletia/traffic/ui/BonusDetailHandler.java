/*
 * Receives the bonus detail fetched by BonusDetailLoadThread on the UI thread and dismisses the
 * loading indicator. It then shows the detail for message 0, or a failure toast when no object
 * came back.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusDetailRecv;

class BonusDetailHandler extends Handler {

    final BonusDetailRActivity activity;

    BonusDetailHandler(BonusDetailRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(activity).dismissLoading();
        // The null check comes before the switch, so a failed fetch shows the toast whatever the
        // message code.
        if (msg.obj == null) {
            Toast.makeText(activity, activity.getString(R.string.request_failed_tip),
                    Toast.LENGTH_SHORT).show();
        } else {
            switch (msg.what) {
                case 0:
                    activity.showDetail((BonusDetailRecv) msg.obj);
                    break;
            }
        }
    }
}
