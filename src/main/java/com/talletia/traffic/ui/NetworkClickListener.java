/*
 * Routes taps on the speed screen's three buttons to its presenter: back cancels the countdown and
 * closes the screen, refresh starts a speed-up, and the trial button starts a trial.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class NetworkClickListener
  implements View.OnClickListener
{
  final ZNetWorkSpeedActivity activity;

  NetworkClickListener(ZNetWorkSpeedActivity paramZNetWorkSpeedActivity)
  {
    this.activity = paramZNetWorkSpeedActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.img_network_backup:
      // The countdown is cancelled before finish so it is not left running once the screen closes.
      this.activity.speedPresenter.cancelCountdown();
      this.activity.finish();
      break;
    case R.id.img_network_refresh:
      this.activity.speedPresenter.startSpeedup();
      break;
    case R.id.img_network_experice:
      this.activity.speedPresenter.startTrial();
      // Disabling the tapped view stops a second trial start from the same button.
      paramView.setEnabled(false);
      break;
    default:
      break;
    }
  }
}
