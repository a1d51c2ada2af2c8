/*
 * Forwards every checked-state change, true or false, directly to
 * BonusUseActivity.updateSelectStatus5, which does all the selection handling.
 */
package com.talletia.traffic.ui;

import android.widget.CompoundButton;

class BonusUseCheckListener implements CompoundButton.OnCheckedChangeListener {
   final BonusUseActivity activity;

   BonusUseCheckListener(BonusUseActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      this.activity.updateSelectStatus5(isChecked);
   }
}
