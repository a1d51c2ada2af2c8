package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.util.DataSourceFactory;

/**
 * Re-queries the APN after a successful switch. Setting arg1 to defaultApnStatus makes the what=0
 * branch close the loading dialog and start the switch lock.
 */
class ApnSwitchThread
  extends Thread
{
  final ApnSwitchHandler parent;
  
  ApnSwitchThread(ApnSwitchHandler paramApnSwitchHandler)
  {
    this.parent = paramApnSwitchHandler;
  }
  
  @Override
  public void run()
  {
    APNInfo localAPNInfo = DataSourceFactory.getDataSource().queryApn(this.parent.fragment.subscriberId, null);
    Message localMessage = new Message();
    localMessage.what = 0;
    localMessage.arg1 = BonusHomeMyDetailFragment.defaultApnStatus;
    localMessage.obj = localAPNInfo;
    this.parent.fragment.statusHandler.sendMessage(localMessage);
  }
}
