/*
 * Background re-query of the APN after a successful switch. The result is posted to statusHandler
 * as message 0 with arg1 set to defaultApnStatus, so ApnSwitchHandler treats it as the end of a
 * switch and starts the time lock.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.util.DataSourceFactory;

class ApnSwitchThread
  extends Thread
{
  final ApnSwitchHandler parent;
  
  ApnSwitchThread(ApnSwitchHandler parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    APNInfo apnInfo = DataSourceFactory.getDataSource().queryApn(this.parent.fragment.subscriberId, null);
    Message msg = new Message();
    msg.what = 0;
    msg.arg1 = BonusHomeMyDetailFragment.defaultApnStatus;
    msg.obj = apnInfo;
    this.parent.fragment.statusHandler.sendMessage(msg);
  }
}
