/*
 * Posts an empty message to the fragment's refreshHandler once a second while switchCountdown
 * stays above 0. It never changes the count itself, so it ends only when another path brings the
 * count to 0 or below.
 */
package com.talletia.traffic.ui;

import android.os.Message;

class CountdownRunnable
  implements Runnable
{
  final BonusHomeMyDetailFragment fragment;
  
  CountdownRunnable(BonusHomeMyDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    while (this.fragment.switchCountdown > 0) {
      try
      {
        Thread.sleep(1000L);
        Message tick = this.fragment.refreshHandler.obtainMessage();
        this.fragment.refreshHandler.sendMessage(tick);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
