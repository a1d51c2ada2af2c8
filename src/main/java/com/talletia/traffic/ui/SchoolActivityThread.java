/*
 * Background fetch of the school activity info. The ResponseInfo reply, which may be null, is
 * posted to the fragment's autoScrollHandler as message 1.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class SchoolActivityThread
  extends Thread
{
  final ShopClickListener parent;
  
  SchoolActivityThread(ShopClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    ResponseInfo reply = DataSourceFactory.getDataSource().getSchoolActivityInfo();
    Message msg = new Message();
    msg.what = 1;
    msg.obj = reply;
    this.parent.fragment.autoScrollHandler.sendMessage(msg);
  }
}
