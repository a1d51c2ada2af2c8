/*
 * Handles header, back and delete clicks of BonusUseActivity, sharing state with it through
 * unusedCount, unusedTime and editMode. A quick second header click scrolls the list to the top,
 * and back returns to BonusHomeFragmentActivity. The delete button cycles the used-up list through
 * select mode and deletion. Unlisted ids return at once.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;

class BonusUseClickListener implements View.OnClickListener {
   final BonusUseActivity activity;

   BonusUseClickListener(BonusUseActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.bonus_use_header_name:
            // two clicks on the header within 500 ms count as a double click
            if (0 == this.activity.unusedCount) {
               this.activity.unusedTime = System.currentTimeMillis();
               this.activity.unusedCount = this.activity.unusedCount + 1;
            } else if (1 == this.activity.unusedCount) {
               if (System.currentTimeMillis() - this.activity.unusedTime < 500L) {
                  this.activity.scrollToTop();
               }

               this.activity.unusedCount = 0;
               this.activity.unusedTime = 0L;
            } else {
               Log.d("bonus.use", "The clickCount is " + this.activity.unusedCount);
               this.activity.unusedCount = 0;
               this.activity.unusedTime = 0L;
            }
            break;
         default:
            return;
         case R.id.img_back:
            Intent intent = new Intent(this.activity, BonusHomeFragmentActivity.class);
            intent.putExtra("home_tab_set", 0);
            this.activity.startActivity(intent);
            this.activity.finish();
            break;
         case R.id.btn_used_delete:
            // Two-press cycle. With editMode false and data present, the first press enters select
            // mode, and the flip after the if sets editMode to true. The next press calls
            // handleDelete(0), and the flip sets editMode back to false.
            if (this.activity.editMode) {
               this.activity.handleDelete(0);
            } else if (null != this.activity.usedUpListState.packages && 0 != this.activity.usedUpListState.packages.size()) {
               this.activity.deleteButton.setText(this.activity.getResText(R.string.delect_confirm));
               // Hides the tab bar, shows the delete bar and starts with nothing
               // checked.
               this.activity.tabRadioGroup.setVisibility(View.GONE);
               this.activity.deleteContent.setVisibility(View.VISIBLE);
               this.activity.deleteAllCheckBox.setChecked(false);
               this.activity.usedUpListState.adapter.setSelectMode(true);
               this.activity.usedUpListState.adapter.notifyDataSetChanged();
            } else {
               Toast.makeText(this.activity, this.activity.getString(R.string.bonus_handle_none_bonus_tip), Toast.LENGTH_SHORT).show();
               // This flip and the one after the if cancel out, so with no data editMode stays as
               // it was.
               this.activity.editMode = !this.activity.editMode;
            }

            this.activity.editMode = !this.activity.editMode;
      }

   }
}
