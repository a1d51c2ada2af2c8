/*
 * Refresh callback for BonusSenderActivity: marks the activity as loading, shows the shared
 * loading dialog, then runs loadMoreRunnable on a new thread.
 */
package com.talletia.traffic.ui;

class BonusSenderStarter implements LoadMoreListener {
   final BonusSenderActivity activity;

   BonusSenderStarter(BonusSenderActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void refresh() {
      this.activity.loading = true;
      LoadingDialog.getInstance(this.activity).initLoading();
      new Thread(this.activity.loadMoreRunnable).start();
   }
}
