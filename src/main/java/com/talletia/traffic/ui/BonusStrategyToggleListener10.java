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
      // Flips section 10. The icon, title color (signed ARGB int) and content visibility all
      // follow the new flag, keeping them in step.
      this.activity.expanded10 = !this.activity.expanded10;
      if (this.activity.expanded10) {
         this.activity.arrowImage10.setImageResource(R.drawable.intro_minus);
         this.activity.titleText10.setTextColor(-1750430);
         this.activity.contentLayout10.setVisibility(View.VISIBLE);
      } else {
         this.activity.arrowImage10.setImageResource(R.drawable.intro_plus);
         this.activity.titleText10.setTextColor(-14342875);
         this.activity.contentLayout10.setVisibility(View.GONE);
      }
   }
}
