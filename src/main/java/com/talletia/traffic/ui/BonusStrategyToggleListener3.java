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
      // Flips section 3. The icon, title color (signed ARGB int) and content visibility all follow
      // the new flag, keeping them in step.
      this.activity.expanded3 = !this.activity.expanded3;
      if (this.activity.expanded3) {
         this.activity.arrowImage3.setImageResource(R.drawable.intro_minus);
         this.activity.titleText3.setTextColor(-1750430);
         this.activity.contentLayout3.setVisibility(View.VISIBLE);
      } else {
         this.activity.arrowImage3.setImageResource(R.drawable.intro_plus);
         this.activity.titleText3.setTextColor(-14342875);
         this.activity.contentLayout3.setVisibility(View.GONE);
      }
   }
}
