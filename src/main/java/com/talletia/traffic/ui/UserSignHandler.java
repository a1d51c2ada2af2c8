/*
 * Handles the sign reply from UserSignThread on the main thread. A missing reply or description
 * shows a generic failure toast, and a non-zero result code shows the server description.
 * Otherwise msg.what, copied from the activity's mode, picks the follow-up. Both handled modes set
 * up AoiManager with the current phone number before leaving the screen.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.aoi.AoiManager;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.service.TrafficEventService;
import com.talletia.traffic.util.BonusNavigator;
import com.talletia.traffic.util.NotificationHelper;
import com.talletia.traffic.util.PhoneNumberUtil;

class UserSignHandler extends Handler
{
  final UserSignActivity activity;

  UserSignHandler(UserSignActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    LoadingDialog.getInstance(this.activity).dismissLoading();
    ResponseInfo response = (ResponseInfo)msg.obj;
    if ((response == null) || (response.getDescription() == null))
    {
      Toast.makeText(this.activity, this.activity.getResources().getString(R.string.request_failed_tip), Toast.LENGTH_SHORT).show();
      return;
    }
    if (response.getRltCode() != 0)
    {
      Toast.makeText(this.activity, response.getDescription(), Toast.LENGTH_SHORT).show();
      return;
    }
    switch (msg.what)
    {
    // Any other what value, 1 included, ends here with nothing done.
    default:
      return;
    case 0:
      AoiManager.init(this.activity, PhoneNumberUtil.getInstance().getPhoneNumber(), new NotificationHelper(this.activity).handler);
      // Mode 0 routes onward through BonusNavigator, passing whether the screen was opened with
      // isfromAccept.
      new BonusNavigator().route(this.activity.getIntent().getBooleanExtra("isfromAccept", false), this.activity);
      this.activity.finish();
      return;
    // Mode 2 has no body, so it drops out of the switch into the steps below.
    case 2:
    }
    AoiManager.init(this.activity, PhoneNumberUtil.getInstance().getPhoneNumber(), new NotificationHelper(this.activity).handler);
    // Mode 2 marks the home screen visible and starts TrafficEventService instead of navigating.
    BonusHomeFragmentActivity.isVisible = true;
    this.activity.startService(new Intent(this.activity, TrafficEventService.class));
    this.activity.finish();
  }
}
