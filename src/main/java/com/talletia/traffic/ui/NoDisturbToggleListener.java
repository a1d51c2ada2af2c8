/*
 * Flips the no-disturb switch, stored as "1" or "0" under no_disturb_switch, and updates the
 * screen to match. When the switch is on, the switch image shows "on" and the begin and end time
 * rows and their three divider lines are shown; when it is off they are hidden.
 */
package com.talletia.traffic.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.talletia.traffic.R;

class NoDisturbToggleListener implements View.OnClickListener {
   final NoDisturbActivity activity;

   NoDisturbToggleListener(NoDisturbActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // A missing value counts as "0", so the first tap with nothing saved turns the switch on.
      if("1".equals(this.activity.getPrefValue("no_disturb_switch", "0"))) {
         SharedPreferences.Editor editor = this.activity.preferences.edit();
         SharedPreferences.Editor updatedEditor = editor.putString("no_disturb_switch", "0");
         // commit writes synchronously and returns only after the preference is stored.
         updatedEditor.commit();
         this.activity.switchImage.setBackgroundResource(R.drawable.no_disturb_off);
         // GONE rather than INVISIBLE, so the hidden rows take no space in the layout.
         this.activity.beginLayout.setVisibility(View.GONE);
         this.activity.endLayout.setVisibility(View.GONE);
         this.activity.line0.setVisibility(View.GONE);
         this.activity.line1.setVisibility(View.GONE);
         this.activity.line2.setVisibility(View.GONE);
      } else {
         SharedPreferences.Editor editor = this.activity.preferences.edit();
         SharedPreferences.Editor updatedEditor = editor.putString("no_disturb_switch", "1");
         updatedEditor.commit();
         this.activity.switchImage.setBackgroundResource(R.drawable.no_disturb_on);
         this.activity.beginLayout.setVisibility(View.VISIBLE);
         this.activity.endLayout.setVisibility(View.VISIBLE);
         this.activity.line0.setVisibility(View.VISIBLE);
         this.activity.line1.setVisibility(View.VISIBLE);
         this.activity.line2.setVisibility(View.VISIBLE);
      }

   }
}
