/*
 * Runs the share request for the listener's card off the main thread. It then posts the resulting
 * MyBonusShare to the adapter's shareHandler as message what 0.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Message;

import com.talletia.traffic.beans.MyBonusShare;
import com.talletia.traffic.util.DataSourceFactory;

class BonusShareThread extends Thread
{
  final ShareClickListener listener;

  BonusShareThread(ShareClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    // The card id, share flag, card type and pin come from the card; the phone number comes from
    // the adapter.
    MyBonusShare shareResult = DataSourceFactory.getDataSource().shareBonus(this.listener.cardPackage.getCardId(), this.listener.cardPackage.getIsshare(), this.listener.adapter.phoneNumber, this.listener.cardPackage.getCardmytype(), this.listener.cardPackage.getCardPin());
    Message msg = this.listener.adapter.shareHandler.obtainMessage(0);
    msg.obj = shareResult;
    this.listener.adapter.shareHandler.sendMessage(msg);
  }
}
