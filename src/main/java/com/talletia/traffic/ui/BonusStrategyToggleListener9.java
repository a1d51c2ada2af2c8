/*
 * Toggles one section of BonusStrategyActivity on each click. The activity's expanded9 flag is
 * flipped first. The new value then picks the intro_minus or intro_plus image for icon9, one of
 * two colors for text17, and whether text18 is visible or gone.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class BonusStrategyToggleListener9 implements View.OnClickListener {
   final BonusStrategyActivity activity;

   BonusStrategyToggleListener9(BonusStrategyActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.expanded9 = !this.activity.expanded9;
      if (this.activity.expanded9) {
         this.activity.icon9.setImageResource(R.drawable.intro_minus);
         this.activity.text17.setTextColor(-1750430);
         this.activity.text18.setVisibility(View.VISIBLE);
      } else {
         this.activity.icon9.setImageResource(R.drawable.intro_plus);
         this.activity.text17.setTextColor(-14342875);
         this.activity.text18.setVisibility(View.GONE);
      }
   }
}
