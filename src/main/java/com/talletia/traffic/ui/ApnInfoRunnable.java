package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.util.DataSourceFactory;

/**
 * Runs off the UI thread. It asks the data source to switch the APN and posts the result to the
 * fragment's statusHandler, tagged with the branch taken.
 */
class ApnInfoRunnable
  implements Runnable
{
  final ApnSwitchClickListener holder;
  
  ApnInfoRunnable(ApnSwitchClickListener paramApnSwitchClickListener)
  {
    this.holder = paramApnSwitchClickListener;
  }
  
  @Override
  public void run()
  {
    // Status 2 or 3 switches with "D" and posts what=2. Status 1 switches with "A" and posts
    // what=1. Any other status posts -1 with no result object.
    if ((2 == BonusHomeMyDetailFragment.apnStatus) || (3 == BonusHomeMyDetailFragment.apnStatus))
    {
      APNInfo localAPNInfo2 = DataSourceFactory.getDataSource().switchApn(this.holder.fragment.subscriberId, "D");
      Message localMessage2 = new Message();
      localMessage2.what = 2;
      localMessage2.obj = localAPNInfo2;
      this.holder.fragment.statusHandler.sendMessage(localMessage2);
    }
    else if (1 == BonusHomeMyDetailFragment.apnStatus)
    {
      APNInfo localAPNInfo1 = DataSourceFactory.getDataSource().switchApn(this.holder.fragment.subscriberId, "A");
      Message localMessage1 = new Message();
      localMessage1.what = 1;
      localMessage1.obj = localAPNInfo1;
      this.holder.fragment.statusHandler.sendMessage(localMessage1);
    }
    else
    {
      this.holder.fragment.statusHandler.sendEmptyMessage(-1);
    }
  }
}
