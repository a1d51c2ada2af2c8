/*
 * Toggles one section of BonusStrategyActivity on each click. The activity's expanded5 flag is
 * flipped first. The new value then picks the intro_minus or intro_plus image for icon5, one of
 * two colors for text9, and whether text10 is visible or gone.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class BonusStrategyToggleListener5 implements View.OnClickListener {
   final BonusStrategyActivity activity;

   BonusStrategyToggleListener5(BonusStrategyActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.expanded5 = !this.activity.expanded5;
      if (this.activity.expanded5) {
         this.activity.icon5.setImageResource(R.drawable.intro_minus);
         this.activity.text9.setTextColor(-1750430);
         this.activity.text10.setVisibility(View.VISIBLE);
      } else {
         this.activity.icon5.setImageResource(R.drawable.intro_plus);
         this.activity.text9.setTextColor(-14342875);
         this.activity.text10.setVisibility(View.GONE);
      }
   }
}
