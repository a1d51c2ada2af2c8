/*
 * Expects msg.obj to be a non-null Long time value. Zero is ignored; any other value becomes the
 * activity's startTime and is pushed into the card-package adapter, which is redrawn when it
 * exists.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 收到非零时间值后刷新我的流量adapter
 */
class BonusValueHandler extends Handler {
    final BonusHomeActivity activity;

    BonusValueHandler(BonusHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        long value = (Long) msg.obj;
        if (0 != value) {
            activity.startTime = value;
            if (activity.cardPackageAdapter != null) {
                activity.cardPackageAdapter.setCurrentTime(activity.startTime);
                activity.cardPackageAdapter.notifyDataSetChanged();
            }
        }
    }
}
