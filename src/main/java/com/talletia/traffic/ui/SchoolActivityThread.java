package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

/**
 * Fetches school activity info in the background and posts it, possibly null, to autoScrollHandler
 * as what=1.
 */
class SchoolActivityThread
  extends Thread
{
  final ShopClickListener parent;
  
  SchoolActivityThread(ShopClickListener paramShopClickListener)
  {
    this.parent = paramShopClickListener;
  }
  
  @Override
  public void run()
  {
    ResponseInfo localResponseInfo = DataSourceFactory.getDataSource().getSchoolActivityInfo();
    Message localMessage = new Message();
    localMessage.what = 1;
    localMessage.obj = localResponseInfo;
    this.parent.fragment.autoScrollHandler.sendMessage(localMessage);
  }
}
