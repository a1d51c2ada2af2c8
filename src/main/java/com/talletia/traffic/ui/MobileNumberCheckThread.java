package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

/**
 * Checks the saved mobile number against the school activity off the UI thread. The reply,
 * possibly null, goes to autoScrollHandler as what=2.
 */
class MobileNumberCheckThread
  extends Thread
{
  final String mobileNumber;
  final ShopClickListener parent;
  
  MobileNumberCheckThread(ShopClickListener paramShopClickListener, String paramString)
  {
    this.parent = paramShopClickListener;
    this.mobileNumber = paramString;
  }
  
  @Override
  public void run()
  {
    ResponseInfo localResponseInfo = DataSourceFactory.getDataSource().checkSchoolActivityUser(this.mobileNumber);
    Message localMessage = new Message();
    localMessage.what = 2;
    localMessage.obj = localResponseInfo;
    this.parent.fragment.autoScrollHandler.sendMessage(localMessage);
  }
}
