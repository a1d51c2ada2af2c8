/*
 * Background thread that fetches the card type list into the activity, then sends message 0 so
 * PackageRecHandler can show it.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;

class LoadPackageThread extends Thread {
   final PackageRecActivity activity;

   LoadPackageThread(PackageRecActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.cardTypes = DataSourceFactory.getDataSource().getCardTypes();
      // The list is assigned before the message is sent, so the handler reads the new value.
      this.activity.handler.sendEmptyMessage(0);
   }
}
