/*
 * Click handler that opens the time picker for the no-disturb end time. It first loads the saved
 * end time, which defaults to 07:00.
 */
package com.talletia.traffic.ui;

import android.view.View;

class EndTimeClickListener implements android.view.View.OnClickListener {
   final NoDisturbActivity activity;

   EndTimeClickListener(NoDisturbActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      String endTime = this.activity.getPrefValue("no_disturb_end", "07:00");
      this.activity.parseTime(endTime);
      // timeField 1 tells TimeSetListener to save the picked time under no_disturb_end.
      this.activity.timeField = 1;
      this.activity.showDialog(0);
   }
}
