/*
 * Toggles one section of BonusStrategyActivity on each click. The activity's expanded4 flag is
 * flipped first. The new value then picks the intro_minus or intro_plus image for icon4, one of
 * two colors for text7, and whether text8 is visible or gone.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class BonusStrategyToggleListener4 implements View.OnClickListener {
   final BonusStrategyActivity activity;

   BonusStrategyToggleListener4(BonusStrategyActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.expanded4 = !this.activity.expanded4;
      if (this.activity.expanded4) {
         this.activity.icon4.setImageResource(R.drawable.intro_minus);
         this.activity.text7.setTextColor(-1750430);
         this.activity.text8.setVisibility(View.VISIBLE);
      } else {
         this.activity.icon4.setImageResource(R.drawable.intro_plus);
         this.activity.text7.setTextColor(-14342875);
         this.activity.text8.setVisibility(View.GONE);
      }
   }
}
