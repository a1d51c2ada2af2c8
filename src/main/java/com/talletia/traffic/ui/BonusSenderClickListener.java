/*
 * Handles header and toolbar clicks of BonusSenderActivity. A small click counter is kept in the
 * activity's selectedPosition and lastRefreshTime fields. A quick second title click scrolls to
 * the top, and delete acts only when history data exists. The sequence button opens the sort popup
 * for whichever list is visible.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;

class BonusSenderClickListener implements View.OnClickListener {
   final BonusSenderActivity activity;

   BonusSenderClickListener(BonusSenderActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.head_title:
            // two clicks on the title within 500 ms count as a double click
            if (0 == this.activity.selectedPosition) {
               this.activity.lastRefreshTime = System.currentTimeMillis();
               this.activity.selectedPosition++;
            } else if (1 == this.activity.selectedPosition) {
               if (System.currentTimeMillis() - this.activity.lastRefreshTime < 500L) {
                  this.activity.scrollToTop();
               }
               this.activity.selectedPosition = 0;
               this.activity.lastRefreshTime = 0L;
            } else {
               Log.d("BonusSenderActivity", "The clickCount is " + this.activity.selectedPosition);
               this.activity.selectedPosition = 0;
               this.activity.lastRefreshTime = 0L;
            }
            break;
         case R.id.head_back:
            this.activity.onBackPressed();
            break;
         case R.id.head_delete:
            // Needs a non-null adapter and a non-null, non-empty sendHistory. Otherwise only a
            // toast is shown.
            if (null != this.activity.historyAdapter && null != this.activity.sendHistory && 0 != this.activity.sendHistory.size()) {
               this.activity.deleteSelected();
            } else {
               Toast.makeText(this.activity, R.string.delete_no_data, Toast.LENGTH_SHORT).show();
            }
            break;
         case R.id.bonus_sender_sequence_btn:
            if (this.activity.noneTipLayout.isShown()) {
               Toast.makeText(this.activity, R.string.sort_no_data, Toast.LENGTH_SHORT).show();
            } else {
               boolean firstSelected = this.activity.sendListView.isShown();
               // When the send list is visible, passes currentPage with flag 0; otherwise passes
               // pageSize with flag 1. BonusSenderHandler writes a received msg.what back into the
               // same field for the visible list.
               this.activity.sortPopup.showAt(this.activity.findViewById(R.id.bonus_sender_sequence_ll), firstSelected ? this.activity.currentPage : this.activity.pageSize, !firstSelected ? 1 : 0);
            }
      }
   }
}
