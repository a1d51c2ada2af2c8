/*
 * Handles the adapter's messages on the thread whose looper created it. Message 0 carries the
 * detail fetched by BonusDetailFetchThread. Message 1 comes from ExpandClickListener after a
 * cached detail is dropped. Both refresh the list so that getCount and getItemLayout walk the
 * cache again.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusDetailsSender;
import com.talletia.traffic.ui.BonusNewMineDetailActivity;
import com.talletia.traffic.ui.LoadingDialog;

class BonusDetailHandler extends Handler {
    final BonusMineDetailAdapter adapter;

    BonusDetailHandler(BonusMineDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is dismissed for every message, including unknown what values, because
        // ExpandClickListener opens it before either path sends a message.
        LoadingDialog.getInstance((Activity) adapter.context).dismissLoading();
        switch (msg.what) {
            case 0:
                BonusDetailsSender bonusDetailsSender = (BonusDetailsSender) msg.obj;
                // A null result was never cached, so no rows were added and only a tip toast is
                // shown.
                if (bonusDetailsSender == null) {
                    Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.bonus_detail_sender_tip), Toast.LENGTH_SHORT).show();
                } else if (adapter.senderDetailsById != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                if (adapter.senderDetailsById != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
