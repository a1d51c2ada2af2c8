/*
 * Fetches one page through DataSourceFactory's data source, sending a constant 1 plus the
 * activity's userAccount and pageSize on every call. The result is delivered to mainHandler as
 * msg.obj.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class BonusUseLoadTask implements Runnable {
   final int index;
   final int what;
   final BonusUseActivity activity;

   /**
    * requestType becomes the message what and the request type, and pageIndex the page index
    * requested.
    */
   BonusUseLoadTask(BonusUseActivity activity, int requestType, int pageIndex) {
      super();
      this.activity = activity;
      this.what = requestType;
      this.index = pageIndex;
   }

   @Override
   public void run() {
      Message message = this.activity.mainHandler.obtainMessage();
      message.what = this.what;
      message.obj = DataSourceFactory.getDataSource().loadPage(this.what, 1, this.activity.userAccount, this.index, this.activity.pageSize);
      this.activity.mainHandler.sendMessage(message);
   }
}
