/*
 * Closes BonusStrategyActivity with finish() on any click, whichever view this listener is
 * attached to.
 */
package com.talletia.traffic.ui;

import android.view.View;

class BonusStrategyBackListener implements View.OnClickListener {
   final BonusStrategyActivity activity;

   BonusStrategyBackListener(BonusStrategyActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.finish();
   }
}
