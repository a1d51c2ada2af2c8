/*
 * Toggles one section of BonusStrategyActivity on each click. The activity's expanded11 flag is
 * flipped first. The new value then picks the intro_minus or intro_plus image for icon11, one of
 * two colors for text21, and whether text22 is visible or gone.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class BonusStrategyToggleListener11 implements View.OnClickListener {
   final BonusStrategyActivity activity;

   BonusStrategyToggleListener11(BonusStrategyActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.expanded11 = !this.activity.expanded11;
      if (this.activity.expanded11) {
         this.activity.icon11.setImageResource(R.drawable.intro_minus);
         this.activity.text21.setTextColor(-1750430);
         this.activity.text22.setVisibility(View.VISIBLE);
      } else {
         this.activity.icon11.setImageResource(R.drawable.intro_plus);
         this.activity.text21.setTextColor(-14342875);
         this.activity.text22.setVisibility(View.GONE);
      }
   }
}
