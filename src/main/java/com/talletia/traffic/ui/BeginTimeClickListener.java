/*
 * Click handler that opens the time picker for the no-disturb start time. It first loads the saved
 * begin time, which defaults to 21:00.
 */
package com.talletia.traffic.ui;

import android.view.View;

class BeginTimeClickListener implements android.view.View.OnClickListener {
   final NoDisturbActivity activity;

   BeginTimeClickListener(NoDisturbActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      String beginTime = this.activity.getPrefValue("no_disturb_begin", "21:00");
      this.activity.parseTime(beginTime);
      // timeField 0 tells TimeSetListener to save the picked time under no_disturb_begin.
      this.activity.timeField = 0;
      this.activity.showDialog(0);
   }
}
