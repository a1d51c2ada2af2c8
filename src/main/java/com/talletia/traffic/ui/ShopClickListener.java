/*
 * Routes clicks in the shop fragment by view id. Dialog confirm closes the dialog and, unless a
 * login is already in progress, does one of two things: when logged in it checks the stored mobile
 * number on a MobileNumberCheckThread, otherwise it opens LoginActivity. Dialog back only closes
 * the dialog. The recommendation buttons open web pages, the instructions list, the wireless
 * broadband screen or the mobile zone screen, and the school button starts a SchoolActivityThread.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

class ShopClickListener
  implements View.OnClickListener
{
  final BonusHomeShopFragment fragment;
  
  ShopClickListener(BonusHomeShopFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.button_dialog_confirm: 
      this.fragment.dialog.dismiss();
      if (!ActivityStack.getInstance().isLoggingIn((Context)this.fragment.activity))
      {
        if (ActivityStack.getInstance().isLoggedIn())
        {
          // The number is read from the "traffic_bonus_mobile" preferences, and a missing value
          // reads as "". In that case a toast tells the user to log in manually from another
          // service screen.
          String mobileNumber = this.fragment.activity.getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE).getString("MobileNumber", "");
          if (TextUtils.isEmpty(mobileNumber))
          {
            Toast.makeText(this.fragment.activity, "如需登录，您可以到其他服务界面手动操作哦！", Toast.LENGTH_LONG).show();
            return;
          }
          new MobileNumberCheckThread(this, mobileNumber).start();
          return;
        }
        Intent loginIntent = new Intent(this.fragment.activity, LoginActivity.class);
        this.fragment.startActivity(loginIntent);
      }
      return;
    case R.id.button_dialog_back: 
      this.fragment.dialog.dismiss();
      return;
    case R.id.bonus_rec_mobilegamebt: 
      Intent gameIntent = new Intent(this.fragment.activity, WapShowActivity.class);
      gameIntent.putExtra("URL", "http://g.10086.cn");
      // Each web entry passes its own URL and a different FLAG value: 2 here and 3 for the reading
      // button.
      gameIntent.putExtra("FLAG", 2);
      this.fragment.startActivity(gameIntent);
      return;
    case R.id.bonus_rec_mobilereadbt: 
      Intent readIntent = new Intent(this.fragment.activity, WapShowActivity.class);
      readIntent.putExtra("URL", "http://wap.cmread.com");
      readIntent.putExtra("FLAG", 3);
      this.fragment.startActivity(readIntent);
      return;
    case R.id.bonus_rec_introducebt: 
      Intent instructionsIntent = new Intent(this.fragment.activity, InstructionsListActivity.class);
      this.fragment.startActivity(instructionsIntent);
      return;
    case R.id.bonus_rec_wlanbt: 
      Intent wlanIntent = new Intent(this.fragment.activity, BonusCpeActivity.class);
      // BonusCpeActivity gets a head_title extra holding the Chinese text for wireless broadband.
      wlanIntent.putExtra("head_title", "无线宽带");
      this.fragment.startActivity(wlanIntent);
      return;
    case R.id.bonus_rec_fourgbt: 
      Intent mobileZoneIntent = new Intent(this.fragment.activity, MobileZoneActivity.class);
      this.fragment.startActivity(mobileZoneIntent);
      return;
    case R.id.bonus_rec_schoolbt: 
      new SchoolActivityThread(this).start();
      return;
    default: 
      return;
    }
  }
}
