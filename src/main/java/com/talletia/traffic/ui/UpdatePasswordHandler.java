/*
 * Handles the reply to a password change on the main thread. A null reply shows a long failure
 * toast. Result code 0 clears the saved auto-login password and sends the user to LoginActivity
 * with their number. Every non-null reply ends with a toast of the server description.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.beans.ResponseInfo;

class UpdatePasswordHandler extends Handler
{
  final UpdatePasswordActivity activity;

  UpdatePasswordHandler(UpdatePasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    ResponseInfo response = (ResponseInfo)msg.obj;
    if (response == null)
    {
      Toast.makeText(this.activity, this.activity.requestFailedTip, Toast.LENGTH_LONG).show();
      return;
    }
    if (response.getRltCode() == 0)
    {
      // Blanking AutoPassword in the traffic_bonus_mobile preferences drops the stored password
      // once it has changed.
      this.activity.prefs = this.activity.getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
      this.activity.prefs.edit().putString("AutoPassword", "").commit();
      Intent loginIntent = new Intent(this.activity, LoginActivity.class);
      loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      Bundle extras = new Bundle();
      // The number comes from the mobileNumber extra this activity was started with and is passed
      // on as phoneNumber.
      extras.putString("phoneNumber", this.activity.getIntent().getStringExtra("mobileNumber"));
      loginIntent.putExtras(extras);
      this.activity.startActivity(loginIntent);
      this.activity.finish();
    }
    // This also runs after finish on success, so both outcomes show the description.
    Toast.makeText(this.activity, response.getDescription(), Toast.LENGTH_SHORT).show();
  }
}
