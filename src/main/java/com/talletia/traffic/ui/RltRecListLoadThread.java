/*
 * Posts the bonus list cached in the launching intent to the operation handler under code 11, the
 * code the list handler shows. It then sends the activity's operationType as a message code to the
 * data handler, so the list is queued before the operation mode is applied.
 */
package com.talletia.traffic.ui;

import android.os.Message;

class RltRecListLoadThread extends Thread {

    RltRecListLoadThread(BonusRecRltRecActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message msg = activity.operationHandler.obtainMessage();
        msg.what = 11;
        msg.obj = activity.getIntent().getSerializableExtra("listcache");
        activity.operationHandler.sendMessage(msg);
        activity.dataHandler.sendEmptyMessage(activity.operationType);
    }

    private BonusRecRltRecActivity activity;
}
