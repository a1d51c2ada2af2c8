/*
 * Toggles one section of BonusStrategyActivity on each click. The activity's expanded6 flag is
 * flipped first. The new value then picks the intro_minus or intro_plus image for icon6, one of
 * two colors for text11, and whether text12 is visible or gone.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class BonusStrategyToggleListener6 implements View.OnClickListener {
   final BonusStrategyActivity activity;

   BonusStrategyToggleListener6(BonusStrategyActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.expanded6 = !this.activity.expanded6;
      if (this.activity.expanded6) {
         this.activity.icon6.setImageResource(R.drawable.intro_minus);
         this.activity.text11.setTextColor(-1750430);
         this.activity.text12.setVisibility(View.VISIBLE);
      } else {
         this.activity.icon6.setImageResource(R.drawable.intro_plus);
         this.activity.text11.setTextColor(-14342875);
         this.activity.text12.setVisibility(View.GONE);
      }
   }
}
