package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Each message is one countdown tick, updating the remaining-time tip.
 */
class SwitchCountdownHandler
  extends Handler
{
  final BonusHomeMyDetailFragment fragment;
  
  SwitchCountdownHandler(BonusHomeMyDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    // Decrements and clamps at 0, so the shown seconds never go negative. At 0 the tip is hidden
    // and the switch is re-enabled.
    this.fragment.switchCountdown--;
    this.fragment.switchCountdown = this.fragment.switchCountdown < 0 ? 0 : this.fragment.switchCountdown;
    this.fragment.timeLimitTip.setVisibility(View.VISIBLE);
    this.fragment.timeLimitTip.setText("切换时间限制，剩余：" + this.fragment.switchCountdown + "秒");
    if (this.fragment.switchCountdown == 0)
    {
      this.fragment.timeLimitTip.setVisibility(View.INVISIBLE);
      this.fragment.apnSwitchView.setEnabled(true);
    }
  }
}
