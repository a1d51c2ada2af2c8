/*
 * Runs off the UI thread to request an APN switch whose target depends on the shared static
 * apnStatus, then posts the returned APNInfo to the fragment's statusHandler. Status 2 or 3
 * requests "D" and posts message 2, status 1 requests "A" and posts message 1, and any other
 * status posts an empty message -1 with no obj.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.util.DataSourceFactory;

class ApnInfoRunnable
  implements Runnable
{
  final ApnSwitchClickListener holder;
  
  ApnInfoRunnable(ApnSwitchClickListener holder)
  {
    this.holder = holder;
  }
  
  @Override
  public void run()
  {
    if ((2 == BonusHomeMyDetailFragment.apnStatus) || (3 == BonusHomeMyDetailFragment.apnStatus))
    {
      APNInfo apnInfo = DataSourceFactory.getDataSource().switchApn(this.holder.fragment.subscriberId, "D");
      Message msg = new Message();
      msg.what = 2;
      msg.obj = apnInfo;
      this.holder.fragment.statusHandler.sendMessage(msg);
    }
    else if (1 == BonusHomeMyDetailFragment.apnStatus)
    {
      APNInfo apnInfo = DataSourceFactory.getDataSource().switchApn(this.holder.fragment.subscriberId, "A");
      Message msg = new Message();
      msg.what = 1;
      msg.obj = apnInfo;
      this.holder.fragment.statusHandler.sendMessage(msg);
    }
    else
    {
      this.holder.fragment.statusHandler.sendEmptyMessage(-1);
    }
  }
}
