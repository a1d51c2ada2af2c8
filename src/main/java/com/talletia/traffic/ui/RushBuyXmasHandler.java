/*
 * Closes the loading dialog, then shows a request-failed tip when no RushBuyXmasBean arrived, or
 * passes the bean to the activity's showRushBuyInfo.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.RushBuyXmasBean;

class RushBuyXmasHandler extends Handler{
    final ActsDeliveryActivity activity;

    RushBuyXmasHandler(ActsDeliveryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        LoadingDialogHelper.getInstance(activity).dismiss();
        // A null obj means failure, since ActsDeliveryDataThread posts the service result without
        // checking it.
        RushBuyXmasBean xmasBean=(RushBuyXmasBean)msg.obj;
        if (xmasBean == null)
        {
            activity.tipDialog.showTip(0, activity.getResources().getString(R.string.request_failed_tip), null);
        }
        else
        {
            activity.showRushBuyInfo(xmasBean);
        }
    }
}
