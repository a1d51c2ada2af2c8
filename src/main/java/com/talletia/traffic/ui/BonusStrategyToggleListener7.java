/*
 * Toggles one section of BonusStrategyActivity on each click. The activity's expanded7 flag is
 * flipped first. The new value then picks the intro_minus or intro_plus image for icon7, one of
 * two colors for text13, and whether text14 is visible or gone.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class BonusStrategyToggleListener7 implements View.OnClickListener {
   final BonusStrategyActivity activity;

   BonusStrategyToggleListener7(BonusStrategyActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.expanded7 = !this.activity.expanded7;
      if (this.activity.expanded7) {
         this.activity.icon7.setImageResource(R.drawable.intro_minus);
         this.activity.text13.setTextColor(-1750430);
         this.activity.text14.setVisibility(View.VISIBLE);
      } else {
         this.activity.icon7.setImageResource(R.drawable.intro_plus);
         this.activity.text13.setTextColor(-14342875);
         this.activity.text14.setVisibility(View.GONE);
      }
   }
}
