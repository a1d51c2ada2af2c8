/*
 * Toggles one section of BonusStrategyActivity on each click. The activity's expanded10 flag is
 * flipped first. The new value then picks the intro_minus or intro_plus image for icon10, one of
 * two colors for text19, and whether text20 is visible or gone.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class BonusStrategyToggleListener10 implements View.OnClickListener {
   final BonusStrategyActivity activity;

   BonusStrategyToggleListener10(BonusStrategyActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.expanded10 = !this.activity.expanded10;
      if (this.activity.expanded10) {
         this.activity.icon10.setImageResource(R.drawable.intro_minus);
         this.activity.text19.setTextColor(-1750430);
         this.activity.text20.setVisibility(View.VISIBLE);
      } else {
         this.activity.icon10.setImageResource(R.drawable.intro_plus);
         this.activity.text19.setTextColor(-14342875);
         this.activity.text20.setVisibility(View.GONE);
      }
   }
}
