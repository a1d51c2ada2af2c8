/*
 * Click handler that closes the no-disturb screen by finishing its activity.
 */
package com.talletia.traffic.ui;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {
   final NoDisturbActivity activity;

   FinishClickListener(NoDisturbActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
