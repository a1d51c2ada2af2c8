/*
 * Toggles one section of BonusStrategyActivity on each click. The activity's expanded8 flag is
 * flipped first. The new value then picks the intro_minus or intro_plus image for icon8, one of
 * two colors for text15, and whether text16 is visible or gone.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class BonusStrategyToggleListener8 implements View.OnClickListener {
   final BonusStrategyActivity activity;

   BonusStrategyToggleListener8(BonusStrategyActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.expanded8 = !this.activity.expanded8;
      if (this.activity.expanded8) {
         this.activity.icon8.setImageResource(R.drawable.intro_minus);
         this.activity.text15.setTextColor(-1750430);
         this.activity.text16.setVisibility(View.VISIBLE);
      } else {
         this.activity.icon8.setImageResource(R.drawable.intro_plus);
         this.activity.text15.setTextColor(-14342875);
         this.activity.text16.setVisibility(View.GONE);
      }
   }
}
