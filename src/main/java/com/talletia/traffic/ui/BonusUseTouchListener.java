/*
 * Feeds the load-more check in BonusUseScrollListener by setting isFooterShown on the list's
 * BonusUseAdapterHolder tag.
 */
package com.talletia.traffic.ui;

import android.view.MotionEvent;
import android.view.View;

class BonusUseTouchListener implements View.OnTouchListener {
   BonusUseAdapterHolder holder;
   final BonusUseActivity activity;

   BonusUseTouchListener(BonusUseActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      // remembers the touch-down and touch-up Y to detect an upward swipe
      if (v.getTag() instanceof BonusUseAdapterHolder) {
         this.holder = (BonusUseAdapterHolder)v.getTag();
         // On action 0 (down), stores Y in pageIndex and clears the flag. On action 1 (up), stores
         // Y in pageSize and sets the flag only when the finger moved up, for example down at 800
         // and up at 300.
         if (event.getAction() == 0) {
            this.holder.pageIndex = (int)event.getY();
            this.holder.isFooterShown = false;
         }

         if (event.getAction() == 1) {
            this.holder.pageSize = (int)event.getY();
            if (this.holder.pageSize < this.holder.pageIndex) {
               this.holder.isFooterShown = true;
            }
         }
      }

      // Returning false leaves the event to the list, so normal scrolling still happens.
      return false;
   }
}
