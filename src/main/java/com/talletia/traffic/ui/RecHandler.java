/*
 * Shows the loaded card types on the main thread once RecLoadThread signals code 0, after closing
 * the loading dialog. A null list gets a toast and returns. The first list builds the adapter and
 * attaches it, and later signals only notify the adapter. Messages with other codes only close the
 * dialog.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.PackageApplyAdapter;

class RecHandler extends Handler {

    RecHandler(BonusRecActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(this.activity).dismissLoading();
        switch (msg.what) {
        case 0:
            // cardTypes is read from the activity field that the load thread wrote, not from the
            // message, which carries no object.
            if (activity.cardTypes == null) {
                Toast.makeText(
                        activity.getApplicationContext(),
                        activity.getResources().getString(
                                R.string.package_rec_tip), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            if (activity.adapter == null) {
                activity.adapter = new PackageApplyAdapter(activity,
                        activity.cardTypes);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    private BonusRecActivity activity;
}
