/*
 * Reacts to the two tab radio buttons of BonusSenderActivity. Each change recolors the button
 * whose state changed. Only a button becoming checked triggers a load: the first tab reloads the
 * page for currentPage and hides the delete view, and the second loads history and shows the
 * delete view.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.View;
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
      // Every change hides the first empty view and shows the second,
      // for either tab and either state.
      this.activity.noneTipLayout.setVisibility(View.GONE);
      this.activity.bonusSenderContainer.setVisibility(View.VISIBLE);
      switch (buttonView.getId()) {
         case R.id.nav_radiobtn1:
            Log.i("BonusSenderActivity", "mChangeListener--nav_radiobtn1:" + isChecked);
            // A checked button gets one ARGB color and an unchecked one gets the other. The load
            // below runs only for true, so a call for unchecking just recolors.
            if (isChecked) {
               this.activity.tab1Button.setTextColor(0xffe64c65);
            } else {
               this.activity.tab1Button.setTextColor(0xff7c7c7c);
            }
            if (isChecked) {
               this.activity.headDeleteView.setVisibility(View.GONE);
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
               // History is loaded before the delete view appears, which is the reverse of the
               // first tab, where the view is hidden before loading.
               this.activity.loadHistory();
               this.activity.headDeleteView.setVisibility(View.VISIBLE);
            }
      }
   }
}
