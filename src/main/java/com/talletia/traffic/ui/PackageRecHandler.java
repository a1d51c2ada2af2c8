/*
 * Main-thread handler for the package screen. Message 0 arrives after the card types are loaded;
 * it hides the loading dialog and fills the list.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.PackageApplyAdapter;

class PackageRecHandler extends Handler {
   final PackageRecActivity activity;

   PackageRecHandler(PackageRecActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      // The dialog is dismissed for every message, whatever its what code.
      LoadingDialog.getInstance(this.activity).dismissLoading();
      switch(message.what) {
      case 0:
         // A null list means loading produced nothing, so a tip toast is shown and the list is
         // left as it is.
         if(this.activity.cardTypes == null) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.package_rec_tip), Toast.LENGTH_SHORT).show();
         } else if(this.activity.adapter == null) {
            this.activity.adapter = new PackageApplyAdapter(this.activity, this.activity.cardTypes);
            this.activity.listView.setAdapter(this.activity.adapter);
         } else {
            this.activity.adapter.notifyDataSetChanged();
         }
      default:
      }
   }
}
