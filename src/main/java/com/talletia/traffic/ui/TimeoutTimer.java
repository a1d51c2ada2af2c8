/*
 * Countdown used as a page-load timeout for WapShowActivity. If it runs out before being
 * cancelled, it stops the web view and shows the timeout image.
 */
package com.talletia.traffic.ui;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

class TimeoutTimer extends CountDownTimer
{
  final WapShowActivity activity;

  TimeoutTimer(WapShowActivity activity, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish()
  {
    // Cleared so the activity's flag shows that no timer is counting.
    this.activity.timerStarted = false;
    LoadingDialog.getInstance(this.activity).dismissLoading();
    this.activity.webView.stopLoading();
    this.activity.imageLayout.setVisibility(View.VISIBLE);
    this.activity.timeoutImage.setVisibility(View.VISIBLE);
    Log.w("WapShowActivity", "timeout handle finish");
  }

  /**
   * Only the end of the countdown matters; ticks are ignored.
   */
  @Override
  public void onTick(long millisUntilFinished)
  {
  }
}
