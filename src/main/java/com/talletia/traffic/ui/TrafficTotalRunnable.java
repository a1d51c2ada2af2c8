package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.MyTotalTrafficInfo;
import com.talletia.traffic.util.DataSourceFactory;

/**
 * Fetches total traffic figures off the UI thread and hands them to timerHandler as what=0. A null
 * result is passed on unchanged.
 */
class TrafficTotalRunnable
  implements Runnable
{
  final BonusHomeMyDetailFragment fragment;
  
  TrafficTotalRunnable(BonusHomeMyDetailFragment paramBonusHomeMyDetailFragment)
  {
    this.fragment = paramBonusHomeMyDetailFragment;
  }
  
  @Override
  public void run()
  {
    MyTotalTrafficInfo localMyTotalTrafficInfo = DataSourceFactory.getDataSource().queryTotalTraffic(this.fragment.subscriberId);
    Message localMessage = new Message();
    localMessage.what = 0;
    localMessage.obj = localMyTotalTrafficInfo;
    this.fragment.timerHandler.sendMessage(localMessage);
  }
}
