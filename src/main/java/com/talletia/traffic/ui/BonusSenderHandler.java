/*
 * Stores msg.what in currentPage and reloads the page when the send list is visible. If the
 * history list is visible instead, it stores the value in pageSize and reloads history. Otherwise
 * the message is dropped.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

class BonusSenderHandler extends Handler {
   final BonusSenderActivity activity;

   BonusSenderHandler(BonusSenderActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      int sort = msg.what;
      if (this.activity.sendListView.isShown()) {
         this.activity.currentPage = sort;
         this.activity.loadPage(this.activity.currentPage);
      } else if (this.activity.historyListView.isShown()) {
         this.activity.pageSize = sort;
         this.activity.loadHistory();
      }
   }
}
