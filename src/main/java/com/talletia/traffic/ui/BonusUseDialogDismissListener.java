package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Bound to one dialog: a click sets BonusUseActivity's editMode to true, then dismisses that
 * dialog.
 */
class BonusUseDialogDismissListener implements android.view.View.OnClickListener {
   final BonusUseActivity activity;
   final Dialog dialog;

   BonusUseDialogDismissListener(BonusUseActivity activity, Dialog dialog) {
      super();
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.activity.editMode = true;
      this.dialog.dismiss();
   }
}
