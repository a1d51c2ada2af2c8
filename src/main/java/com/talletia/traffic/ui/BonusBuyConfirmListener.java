/*
 * Confirm button of the delete dialog: shows the loading indicator, reports a statistics event,
 * stores the phone number as the activity's user id, then starts the background deletion and
 * closes the dialog.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.util.PhoneNumberUtil;

class BonusBuyConfirmListener implements View.OnClickListener {

    final BonusBuyActivity activity;

    final Dialog dialog;

    BonusBuyConfirmListener(BonusBuyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.getInstance(activity).initLoading();
        ProbeStatistics.getInstance().report("32");
        // Must be set before the thread starts, because BonusBuyDeleteThread reads activity.userId
        // when it builds its request.
        activity.userId = PhoneNumberUtil.getInstance().getPhoneNumber();
        new BonusBuyDeleteThread(this).start();
        dialog.dismiss();
    }
};
