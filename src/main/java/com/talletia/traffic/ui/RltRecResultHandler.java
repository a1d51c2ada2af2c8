/*
 * Finishes a bonus operation on the main thread by closing the loading dialog. In edit status it
 * opens BonusAcceptRltActivity with the nav2_refresh flag set and finishes this screen; otherwise
 * it restores the activity's view state in place.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class RltRecResultHandler extends Handler {

    RltRecResultHandler(BonusRecRltRecActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(this.activity).dismissLoading();
        if (activity.isEditStatus) {
            Intent intent = new Intent();
            intent.setClass(activity, BonusAcceptRltActivity.class);
            intent.putExtra("nav2_refresh", true);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.restoreState();
        }
        Log.i("nd.crane", "bonus recieve msg-->activity view restore");
    }

    private BonusRecRltRecActivity activity;
}
