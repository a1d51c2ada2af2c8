package com.talletia.traffic.ui;

import android.util.Log;
import android.widget.CompoundButton;

import com.talletia.traffic.R;

class BonusSenderCheckListener implements CompoundButton.OnCheckedChangeListener {
   final BonusSenderActivity activity;

   BonusSenderCheckListener(BonusSenderActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Every change hides the first empty view (8 is GONE) and shows the second (0 is VISIBLE),
      // for either tab and either state.
      this.activity.noneTipLayout.setVisibility(8);
      this.activity.bonusSenderContainer.setVisibility(0);
      switch (buttonView.getId()) {
         case R.id.nav_radiobtn1:
            Log.i("BonusSenderActivity", "mChangeListener--nav_radiobtn1:" + isChecked);
            if (isChecked) {
               // Checked and unchecked tabs get two opaque ARGB text colors.
               this.activity.tab1Button.setTextColor(0xffe64c65);
            } else {
               this.activity.tab1Button.setTextColor(0xff7c7c7c);
            }
            // Only a newly checked tab reloads or shows its panel. The unchecked callback only
            // recolors.
            if (isChecked) {
               this.activity.headDeleteView.setVisibility(8);
               this.activity.loadPage(this.activity.currentPage);
            }
            break;
         case R.id.nav_radiobtn2:
            Log.i("BonusSenderActivity", "mChangeListener--nav_radiobtn2:" + isChecked);
            if (isChecked) {
               this.activity.tab2Button.setTextColor(0xffe64c65);
            } else {
               this.activity.tab2Button.setTextColor(0xff7c7c7c);
            }
            if (isChecked) {
               this.activity.loadHistory();
               this.activity.headDeleteView.setVisibility(0);
            }
      }
   }
}
