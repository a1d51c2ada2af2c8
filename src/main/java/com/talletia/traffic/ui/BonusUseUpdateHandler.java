/*
 * Takes a load time from msg.obj as a Long. Unless it is 0, stores it in loadTime and pushes it
 * into the adapter of the list picked by the static currentReqType, 1 for the use list and 2 for
 * the used-up list, then redraws that list.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

class BonusUseUpdateHandler extends Handler {
   final BonusUseActivity activity;

   BonusUseUpdateHandler(BonusUseActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      long longTime = (Long)msg.obj;
      if (0L != longTime) {
         this.activity.loadTime = longTime;
         // currentReqType cannot equal both values, so at most one adapter is updated, and a null
         // adapter is skipped.
         if (BonusUseActivity.currentReqType == 1 && this.activity.useListState.adapter != null) {
            this.activity.useListState.adapter.setCurrentDate(this.activity.loadTime);
            this.activity.useListState.adapter.notifyDataSetChanged();
         }

         if (BonusUseActivity.currentReqType == 2 && this.activity.usedUpListState.adapter != null) {
            this.activity.usedUpListState.adapter.setCurrentDate(this.activity.loadTime);
            this.activity.usedUpListState.adapter.notifyDataSetChanged();
         }
      }

   }
}
