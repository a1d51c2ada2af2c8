/*
 * Runs off the UI thread to query the subscriber's total traffic. The MyTotalTrafficInfo result,
 * which may be null, is posted to the fragment's timerHandler as message 0.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.MyTotalTrafficInfo;
import com.talletia.traffic.util.DataSourceFactory;

class TrafficTotalRunnable
  implements Runnable
{
  final BonusHomeMyDetailFragment fragment;
  
  TrafficTotalRunnable(BonusHomeMyDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    MyTotalTrafficInfo trafficInfo = DataSourceFactory.getDataSource().queryTotalTraffic(this.fragment.subscriberId);
    Message msg = new Message();
    msg.what = 0;
    msg.obj = trafficInfo;
    this.fragment.timerHandler.sendMessage(msg);
  }
}
