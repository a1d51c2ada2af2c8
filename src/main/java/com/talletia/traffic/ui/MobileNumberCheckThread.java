/*
 * Background check of the stored mobile number for the school activity. The ResponseInfo reply,
 * which may be null, is posted to the fragment's autoScrollHandler as message 2.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class MobileNumberCheckThread
  extends Thread
{
  final String mobileNumber;
  final ShopClickListener parent;
  
  MobileNumberCheckThread(ShopClickListener parent, String mobileNumber)
  {
    this.parent = parent;
    this.mobileNumber = mobileNumber;
  }
  
  @Override
  public void run()
  {
    ResponseInfo reply = DataSourceFactory.getDataSource().checkSchoolActivityUser(this.mobileNumber);
    Message msg = new Message();
    msg.what = 2;
    msg.obj = reply;
    this.parent.fragment.autoScrollHandler.sendMessage(msg);
  }
}
