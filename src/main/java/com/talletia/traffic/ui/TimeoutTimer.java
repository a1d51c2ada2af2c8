package com.talletia.traffic.ui;

import android.os.CountDownTimer;
import android.util.Log;

/**
 * Page-load watchdog for WapShowActivity. Only onFinish acts; ticks are ignored.
 */
class TimeoutTimer extends CountDownTimer
{
  final WapShowActivity activity;

  TimeoutTimer(WapShowActivity paramWapShowActivity, long paramLong1, long paramLong2)
  {
    super(paramLong1, paramLong2);
    this.activity = paramWapShowActivity;
  }

  @Override
  public void onFinish()
  {
    // Cleared so the web client knows no timeout is pending. The load is then stopped and the
    // timeout image shown.
    this.activity.timerStarted = false;
    LoadingDialog.getInstance(this.activity).dismissLoading();
    this.activity.webView.stopLoading();
    this.activity.imageLayout.setVisibility(0);
    this.activity.timeoutImage.setVisibility(0);
    Log.w("WapShowActivity", "timeout handle finish");
  }

  @Override
  public void onTick(long paramLong)
  {
  }
}
