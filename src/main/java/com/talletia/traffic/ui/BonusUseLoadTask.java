package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class BonusUseLoadTask implements Runnable {
   final int index;
   final int what;
   final BonusUseActivity activity;

   /**
    * i becomes the message what and the request type, and i2 the page index requested.
    */
   BonusUseLoadTask(BonusUseActivity activity, int i, int i2) {
      super();
      this.activity = activity;
      this.what = i;
      this.index = i2;
   }

   @Override
   public void run() {
      Message message = this.activity.mainHandler.obtainMessage();
      message.what = this.what;
      // The loaded page reaches mainHandler as msg.obj under the same what.
      message.obj = DataSourceFactory.getDataSource().loadPage(this.what, 1, this.activity.userAccount, this.index, this.activity.pageSize);
      this.activity.mainHandler.sendMessage(message);
   }
}
