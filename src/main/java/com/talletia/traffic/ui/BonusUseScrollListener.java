/*
 * Turns scrolling on either BonusUse list into a load-more request. The list's tag must be a
 * BonusUseAdapterHolder. onScroll records the last visible position in that holder, and
 * onScrollStateChanged combines it with flags set elsewhere.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.widget.AbsListView;

import com.talletia.traffic.R;

class BonusUseScrollListener implements AbsListView.OnScrollListener {
   BonusUseAdapterHolder holder;
   final BonusUseActivity activity;

   BonusUseScrollListener(BonusUseActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if (view.getTag() instanceof BonusUseAdapterHolder) {
         this.holder = (BonusUseAdapterHolder)view.getTag();
         // Position of the last visible row: first row 5 with 6 rows visible gives 10.
         this.holder.selectedPosition = firstVisibleItem + visibleItemCount - 1;
      }

   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // loads the next page once an upward swipe stops at the end of the list
      if (view.getTag() instanceof BonusUseAdapterHolder) {
         this.holder = (BonusUseAdapterHolder)view.getTag();
         // All four conditions must hold: more pages exist, BonusUseTouchListener saw an upward
         // swipe, scrolling is idle (state 0), and the last visible position equals the adapter
         // count, for example 10 with 10 items. Messages 3 and 4 are the codes BonusUseHandler
         // turns into next-page loads.
         if (this.holder.hasMore && this.holder.isFooterShown && scrollState == 0 && this.holder.selectedPosition == this.holder.adapter.getCount()) {
            Log.i("bonus.use", "\u7ea2\u5305\u5217\u8868  \u52a0\u8f7d\u66f4\u591a\u6570\u636e");
            switch (view.getId()) {
               case R.id.use_listview:
                  this.activity.mainHandler.sendEmptyMessage(3);
                  break;
               case R.id.used_up_listview:
                  this.activity.mainHandler.sendEmptyMessage(4);
                  break;
               default:
                  return;
            }
         }
      }

   }
}
