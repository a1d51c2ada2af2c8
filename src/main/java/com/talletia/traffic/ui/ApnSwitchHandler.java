/*
 * Applies the results of background APN queries and switches on the UI thread. A null obj means
 * the request failed, so the loading dialog closes, the switch is re-enabled and the countdown is
 * reset. Message 0 is a query result, and messages 1 and 2 are switch results. Each path that ends
 * a switch disables the switch view, starts a CountdownRunnable thread at 120 and stores the
 * current time under the subscriberId plus "ApnSwitchTime" key. A successful message 1 does not
 * lock yet; it starts ApnSwitchThread to re-query.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.APNInfo;

class ApnSwitchHandler
  extends Handler
{
  final BonusHomeMyDetailFragment fragment;
  
  ApnSwitchHandler(BonusHomeMyDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    APNInfo apnInfo = (APNInfo)msg.obj;
    if (apnInfo == null)
    {
      LoadingDialog.getInstance(this.fragment.activity).dismissLoading();
      Toast.makeText(this.fragment.activity, R.string.request_failed_tip, Toast.LENGTH_SHORT).show();
      this.fragment.apnSwitchView.setEnabled(true);
      // Zeroing the count lets a running CountdownRunnable finish, since its loop continues only
      // while the count is above 0.
      this.fragment.switchCountdown = 0;
      return;
    }
    switch (msg.what)
    {
    case 0: 
      // Only ApnSwitchThread's re-query sets arg1 to defaultApnStatus, so the lock here marks a
      // finished switch. A plain load from ApnLoadThread has arg1 0 and only enters this block if
      // defaultApnStatus is 0.
      if (msg.arg1 == BonusHomeMyDetailFragment.defaultApnStatus)
      {
        LoadingDialog.getInstance(this.fragment.activity).dismissLoading();
        // lock the switch for 120 seconds and remember when it happened
        this.fragment.apnSwitchView.setEnabled(false);
        this.fragment.switchCountdown = 120;
        this.fragment.countdownRunnable = new CountdownRunnable(this.fragment);
        this.fragment.countdownThread = new Thread(this.fragment.countdownRunnable);
        this.fragment.countdownThread.start();
        long l2 = System.currentTimeMillis();
        this.fragment.preferences.edit().putLong(this.fragment.subscriberId + "ApnSwitchTime", l2).commit();
      }
      if (apnInfo != null)
      {
        if (apnInfo.getRltCode() == 0)
        {
          this.fragment.updateApnView(apnInfo.getApnType());
          break;
        }
        Toast.makeText(this.fragment.activity, apnInfo.getDescription(), Toast.LENGTH_SHORT).show();
      }
      break;
    case 1: 
      if (apnInfo.getRltCode() == 0)
      {
        // After a successful switch to "A", the loading dialog stays open while the new state is
        // re-queried. The lock is applied when that reply comes back as message 0.
        new ApnSwitchThread(this).start();
        break;
      }
      LoadingDialog.getInstance(this.fragment.activity).dismissLoading();
      Toast.makeText(this.fragment.activity, apnInfo.getDescription(), Toast.LENGTH_SHORT).show();
      this.fragment.apnSwitchView.setEnabled(false);
      this.fragment.switchCountdown = 120;
      this.fragment.countdownRunnable = new CountdownRunnable(this.fragment);
      this.fragment.countdownThread = new Thread(this.fragment.countdownRunnable);
      this.fragment.countdownThread.start();
      long l1 = System.currentTimeMillis();
      this.fragment.preferences.edit().putLong(this.fragment.subscriberId + "ApnSwitchTime", l1).commit();
      break;
    case 2: 
      LoadingDialog.getInstance(this.fragment.activity).dismissLoading();
      this.fragment.apnSwitchView.setEnabled(false);
      this.fragment.switchCountdown = 120;
      this.fragment.countdownRunnable = new CountdownRunnable(this.fragment);
      this.fragment.countdownThread = new Thread(this.fragment.countdownRunnable);
      this.fragment.countdownThread.start();
      long l3 = System.currentTimeMillis();
      this.fragment.preferences.edit().putLong(this.fragment.subscriberId + "ApnSwitchTime", l3).commit();
      if (apnInfo.getRltCode() == 0)
      {
        // After a successful switch to "D", the view is drawn as type 1 and the bonus_card_use
        // flag is cleared.
        this.fragment.updateApnView(1);
        this.fragment.preferences.edit().putBoolean("bonus_card_use", false).commit();
      }
      else
      {
        Toast.makeText(this.fragment.activity, apnInfo.getDescription(), Toast.LENGTH_SHORT).show();
      }
      break;
    default: 
      break;
    }
  }
}
