/*
 * Toggles one section of BonusStrategyActivity on each click. The activity's expanded1 flag is
 * flipped first. The new value then picks the intro_minus or intro_plus image for icon1, one of
 * two colors for text1, and whether text2 is visible or gone.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class BonusStrategyToggleListener1 implements View.OnClickListener {
   final BonusStrategyActivity activity;

   BonusStrategyToggleListener1(BonusStrategyActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.expanded1 = !this.activity.expanded1;
      if (this.activity.expanded1) {
         this.activity.icon1.setImageResource(R.drawable.intro_minus);
         this.activity.text1.setTextColor(-1750430);
         this.activity.text2.setVisibility(View.VISIBLE);
      } else {
         this.activity.icon1.setImageResource(R.drawable.intro_plus);
         this.activity.text1.setTextColor(-14342875);
         this.activity.text2.setVisibility(View.GONE);
      }
   }
}
