/*
 * Receives the result of a buyer bonus request on the UI thread and shows it in the activity's
 * list or in its empty-state layout. The loading dialog is dismissed first for every message, a
 * null payload shows a failure toast, and only message code 0 fills the list.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;

import java.util.ArrayList;

class BuyerBonusHandler extends Handler {
    final ActsBuyerBonusActivity activity;

    BuyerBonusHandler(ActsBuyerBonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(this.activity).dismissLoading();
        if (msg.obj == null) {
            Toast.makeText(this.activity, R.string.request_failed_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (msg.what) {
            case 0:
                // The payload is a raw ArrayList handed straight to the adapter, which is set even
                // when the list is empty; the size then picks which view is shown.
                ArrayList statePacks = (ArrayList) msg.obj;
                this.activity.listView.setAdapter(new BuyerBonusCardAdapter(this.activity, this.activity, statePacks));
                if (statePacks.size() == 0) {
                    this.activity.listView.setVisibility(View.GONE);
                    this.activity.emptyTipLayout.setVisibility(View.VISIBLE);
                    return;
                }
                this.activity.emptyTipLayout.setVisibility(View.GONE);
                this.activity.listView.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
