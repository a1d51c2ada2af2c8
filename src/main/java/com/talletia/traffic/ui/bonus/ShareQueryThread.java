/*
 * Background thread that refreshes owner.localNumber and asks the data source for the card's share
 * list, using the card's id, isshare, type and pin. It posts the result, which may be null, to
 * owner.secondHandler as message 0, and ShareResultHandler handles it on the thread that created
 * that handler.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Message;

import com.talletia.traffic.beans.MyBonusShare;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class ShareQueryThread extends Thread {
   final FamilyShareClickListener parent;

   ShareQueryThread(FamilyShareClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void run() {
      this.parent.owner.localNumber = PhoneNumberUtil.getInstance().getUserNumber();
      MyBonusShare share = DataSourceFactory.getDataSource().queryShareList(this.parent.cardPackage.getCardId(), this.parent.cardPackage.getIsshare(), this.parent.owner.localNumber, this.parent.cardPackage.getCardmytype(), this.parent.cardPackage.getCardPin());
      Message message = this.parent.owner.secondHandler.obtainMessage(0);
      message.obj = share;
      this.parent.owner.secondHandler.sendMessage(message);
   }
}
