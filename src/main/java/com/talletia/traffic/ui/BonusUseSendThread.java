/*
 * Deletes the selected used-up bonuses in one data-source call and reports the outcome. Once the
 * call returns, uIHandler gets an empty message 0. messageNotifier then posts either the response
 * description or a fixed failure string when the response is null.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

import java.util.Iterator;

class BonusUseSendThread extends Thread {
   final BonusUseActivity activity;

   BonusUseSendThread(BonusUseActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void run() {
      StringBuffer temparray = new StringBuffer();
      Iterator iterator = this.activity.usedUpListState.adapter.getSelectedIds().iterator();

      while (iterator.hasNext()) {
         String select = (String)iterator.next();
         temparray.append("$" + select);
      }

      // The ids are joined with a leading "$", which substring(1) drops: ids a and b build "$a$b"
      // and are sent as "a$b".
      ResponseInfo resp = DataSourceFactory.getDataSource().deleteBonus(2, this.activity.userAccount, temparray.toString().substring(1));
      this.activity.uIHandler.sendEmptyMessage(0);
      if (null == resp) {
         this.activity.messageNotifier.postMessage(0, this.activity.getResources().getString(R.string.request_failed_tip), null);
      } else {
         this.activity.messageNotifier.postMessage(0, resp.getDescription(), null);
      }

   }
}
