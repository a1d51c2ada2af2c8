package com.talletia.traffic.ui;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

/**
 * Sends the sign request off the main thread and hands the result to the activity's handler.
 */
class UserSignThread extends Thread
{
  final UserSignActivity activity;

  UserSignThread(UserSignActivity paramUserSignActivity)
  {
    this.activity = paramUserSignActivity;
  }

  @Override
  public void run()
  {
    Log.i("dev.sign", "sign:签署");
    Message localMessage = new Message();
    // The mode becomes what, which UserSignHandler branches on.
    localMessage.what = this.activity.mode;
    localMessage.obj = DataSourceFactory.getDataSource().requestSign(PhoneNumberUtil.getInstance().getPhoneNumber());
    this.activity.handler.sendMessage(localMessage);
  }
}
