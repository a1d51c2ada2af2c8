/*
 * Sends the sign request for the current phone number off the main thread. It posts the reply,
 * tagged with the activity's mode, to the activity's handler.
 */
package com.talletia.traffic.ui;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class UserSignThread extends Thread
{
  final UserSignActivity activity;

  UserSignThread(UserSignActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    Log.i("dev.sign", "sign:签署");
    Message msg = new Message();
    // The mode travels as what so UserSignHandler can choose the follow-up.
    msg.what = this.activity.mode;
    msg.obj = DataSourceFactory.getDataSource().requestSign(PhoneNumberUtil.getInstance().getPhoneNumber());
    this.activity.handler.sendMessage(msg);
  }
}
