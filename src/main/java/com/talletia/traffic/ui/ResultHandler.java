/*
 * Receives the grab result posted to ActsDeliveryActivity and hides the loading dialog. It then
 * shows the result, or a failure tip when the message carries no RushBuyXmasBean.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.RushBuyXmasBean;

class ResultHandler extends Handler
{
  final ActsDeliveryActivity activity;

  ResultHandler(ActsDeliveryActivity paramActsDeliveryActivity)
  {
    this.activity = paramActsDeliveryActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    // Dismissed before the null check so the spinner also closes on failure.
    LoadingDialog.getInstance(this.activity).dismissLoading();
    RushBuyXmasBean localRushBuyXmasBean = (RushBuyXmasBean)paramMessage.obj;
    if (localRushBuyXmasBean == null)
    {
      this.activity.messageNotifier.postMessage(0, this.activity.getResources().getString(R.string.request_failed_tip), null);
      return;
    }
    this.activity.showGrabResult(localRushBuyXmasBean);
  }
}
