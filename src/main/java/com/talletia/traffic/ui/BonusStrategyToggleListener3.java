/*
 * Toggles one section of BonusStrategyActivity on each click. The activity's expanded3 flag is
 * flipped first. The new value then picks the intro_minus or intro_plus image for icon3, one of
 * two colors for text5, and whether text6 is visible or gone.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class BonusStrategyToggleListener3 implements View.OnClickListener {
   final BonusStrategyActivity activity;

   BonusStrategyToggleListener3(BonusStrategyActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.expanded3 = !this.activity.expanded3;
      if (this.activity.expanded3) {
         this.activity.icon3.setImageResource(R.drawable.intro_minus);
         this.activity.text5.setTextColor(-1750430);
         this.activity.text6.setVisibility(View.VISIBLE);
      } else {
         this.activity.icon3.setImageResource(R.drawable.intro_plus);
         this.activity.text5.setTextColor(-14342875);
         this.activity.text6.setVisibility(View.GONE);
      }
   }
}
