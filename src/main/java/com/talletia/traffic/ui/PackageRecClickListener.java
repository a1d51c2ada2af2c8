/*
 * Click handler shared by the package screen's back button, which finishes the activity, and its
 * my-goods entry, which opens MyGoodsActivity. Other view ids do nothing.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.R;

class PackageRecClickListener implements android.view.View.OnClickListener {
   final PackageRecActivity activity;

   PackageRecClickListener(PackageRecActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      switch(view.getId()) {
      case R.id.priority_back:
         this.activity.finish();
         break;
      case R.id.rec_my_goods:
         this.activity.startActivity(new Intent(this.activity, MyGoodsActivity.class));
      }

   }
}
