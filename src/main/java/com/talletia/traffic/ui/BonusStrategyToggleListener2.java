/*
 * Toggles one section of BonusStrategyActivity on each click. The activity's expanded2 flag is
 * flipped first. The new value then picks the intro_minus or intro_plus image for icon2, one of
 * two colors for text3, and whether text4 is visible or gone.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class BonusStrategyToggleListener2 implements View.OnClickListener {
   final BonusStrategyActivity activity;

   BonusStrategyToggleListener2(BonusStrategyActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.expanded2 = !this.activity.expanded2;
      if (this.activity.expanded2) {
         this.activity.icon2.setImageResource(R.drawable.intro_minus);
         this.activity.text3.setTextColor(-1750430);
         this.activity.text4.setVisibility(View.VISIBLE);
      } else {
         this.activity.icon2.setImageResource(R.drawable.intro_plus);
         this.activity.text3.setTextColor(-14342875);
         this.activity.text4.setVisibility(View.GONE);
      }
   }
}
