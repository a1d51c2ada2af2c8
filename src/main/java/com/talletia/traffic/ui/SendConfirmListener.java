/*
 * Confirm button for sending a bonus to one number. It ignores fast repeated clicks, shows
 * loading, closes the dialog and records a statistics event. It then starts SendRequestThread,
 * which reads the number and the activity from this listener.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

import com.talletia.traffic.net.ProbeStatistics;

class SendConfirmListener implements View.OnClickListener {

    final SenderBonusDetailsActivity activity;

    final Dialog dialog;

    final String number;

    SendConfirmListener(SenderBonusDetailsActivity senderBonusDetailsActivity,
                        Dialog dialog2, String string) {
        activity = senderBonusDetailsActivity;
        dialog = dialog2;
        number = string;
    }

    public void onClick(View v) {
        // Returning early leaves the dialog open and starts no request.
        if (SenderBonusDetailsActivity.isFastClick()) {
            return;
        }

        LoadingDialog.getInstance(activity).initLoading();
        dialog.dismiss();
        // 加入上报数据
        ProbeStatistics.getInstance().report("19");
        // 发手机号到后台
        new SendRequestThread(this).start();
    }
}
