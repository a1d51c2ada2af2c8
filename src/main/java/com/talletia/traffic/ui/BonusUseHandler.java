/*
 * Handles loading messages for both lists of BonusUseActivity. Codes 1 and 3 belong to the use
 * list, and codes 2 and 4 to the used-up list. Results (1, 2) clear the loading flags, hide the
 * load-more state, apply the MyTotalTrafficInfo in msg.obj and rebind the list. Requests (3, 4)
 * ask for the next page. The loading dialog is dismissed first for every message.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.beans.MyTotalTrafficInfo;

class BonusUseHandler extends Handler {
   final BonusUseActivity activity;

   BonusUseHandler(BonusUseActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      LoadingDialog.getInstance(this.activity).dismissLoading();
      MyTotalTrafficInfo productPackage;
      switch (msg.what) {
         case 1:
            this.activity.resetLoadingFlags(this.activity.useListState);
            this.activity.setLoadMoreState(this.activity.useListState, false);
            productPackage = new MyTotalTrafficInfo();
            productPackage = (MyTotalTrafficInfo)msg.obj;
            this.activity.handleLoadResult(this.activity.useListView, this.activity.useListState, productPackage);
            this.activity.bindListData(1, this.activity.useListView, this.activity.useListState);
            break;
         case 2:
            this.activity.resetLoadingFlags(this.activity.usedUpListState);
            this.activity.setLoadMoreState(this.activity.usedUpListState, false);
            productPackage = new MyTotalTrafficInfo();
            productPackage = (MyTotalTrafficInfo)msg.obj;
            this.activity.handleLoadResult(this.activity.usedUpListView, this.activity.usedUpListState, productPackage);
            this.activity.bindListData(2, this.activity.usedUpListView, this.activity.usedUpListState);
            break;
         case 3:
            // Proceeds only when markPageLoading returns true. The page requested is one past what
            // getPageCount reports; for example, 2 gives page 3.
            if (this.activity.markPageLoading(3)) {
               this.activity.setLoadMoreState(this.activity.useListState, true);
               this.activity.loadData(1, this.activity.getPageCount(this.activity.useListState.adapter) + 1);
            }
            break;
         case 4:
            if (this.activity.markPageLoading(4)) {
               this.activity.setLoadMoreState(this.activity.usedUpListState, true);
               this.activity.loadData(2, this.activity.getPageCount(this.activity.usedUpListState.adapter) + 1);
            }
      }

   }
}
