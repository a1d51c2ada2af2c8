/*
 * Collects the bonuses from the activity's sendHistory for which isFinished returns true, and
 * hands that list to historyHandler. A NumberFormatException from one bonus is printed and that
 * bonus is skipped, so the remaining ones are still checked. The message is sent even when no
 * bonus passes, in which case it carries an empty list.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.MyBonusSend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs off the main thread and posts the finished bonuses to historyHandler as msg.obj.
 */
class BonusSenderFilterTask implements Runnable {
   final BonusSenderActivity activity;

   BonusSenderFilterTask(BonusSenderActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void run() {
      List tobeShow = new ArrayList();

      try {
         Iterator iterator = this.activity.sendHistory.iterator();

         while (iterator.hasNext()) {
            MyBonusSend bonus = (MyBonusSend)iterator.next();
            try {
               if (this.activity.isFinished(bonus)) {
                  tobeShow.add(bonus);
               }
            } catch (NumberFormatException e) {
               e.printStackTrace();
            }
         }
      } catch (NumberFormatException e) {
         e.printStackTrace();
      }

      Message msg = this.activity.historyHandler.obtainMessage();
      msg.obj = tobeShow;
      this.activity.historyHandler.sendMessage(msg);
   }
}
