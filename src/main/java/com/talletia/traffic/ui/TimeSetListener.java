/*
 * Receives the picked time and stores the hour and minute on the activity. It then formats the
 * time and saves it to the begin or end preference and label, as timeField selects.
 */
package com.talletia.traffic.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
   final NoDisturbActivity activity;

   TimeSetListener(NoDisturbActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
      this.activity.hour = hourOfDay;
      this.activity.minute = minute;
      // The begin (0) and end (1) click listeners set timeField before the picker opens. Any other
      // value only updates hour and minute.
      if(this.activity.timeField == 0) {
         String beginTime = this.activity.formatTime(this.activity.hour, this.activity.minute);
         this.activity.putPrefValue("no_disturb_begin", beginTime);
         this.activity.beginTimeText.setText(beginTime);
      } else if(1 == this.activity.timeField) {
         String endTime = this.activity.formatTime(this.activity.hour, this.activity.minute);
         this.activity.putPrefValue("no_disturb_end", endTime);
         this.activity.endTimeText.setText(endTime);
      }

   }
}
