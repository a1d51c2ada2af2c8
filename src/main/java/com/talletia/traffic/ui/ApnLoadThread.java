package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.util.DataSourceFactory;

/**
 * Queries the current APN for the subscriber in the background. The result, possibly null, goes to
 * statusHandler as what=0 with arg1 left at 0.
 */
class ApnLoadThread
  extends Thread
{
  final BonusHomeMyDetailFragment fragment;
  
  ApnLoadThread(BonusHomeMyDetailFragment paramBonusHomeMyDetailFragment)
  {
    this.fragment = paramBonusHomeMyDetailFragment;
  }
  
  @Override
  public void run()
  {
    APNInfo localAPNInfo = DataSourceFactory.getDataSource().queryApn(this.fragment.subscriberId, null);
    Message localMessage = new Message();
    localMessage.what = 0;
    localMessage.obj = localAPNInfo;
    this.fragment.statusHandler.sendMessage(localMessage);
  }
}
