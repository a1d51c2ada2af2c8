/*
 * Background thread that queries the current APN for the fragment's subscriberId, with null as the
 * second argument, and posts the APNInfo result (which may be null) to statusHandler as message 0,
 * leaving arg1 at its default of 0.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.util.DataSourceFactory;

class ApnLoadThread
  extends Thread
{
  final BonusHomeMyDetailFragment fragment;
  
  ApnLoadThread(BonusHomeMyDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    APNInfo apnInfo = DataSourceFactory.getDataSource().queryApn(this.fragment.subscriberId, null);
    Message msg = new Message();
    msg.what = 0;
    msg.obj = apnInfo;
    this.fragment.statusHandler.sendMessage(msg);
  }
}
