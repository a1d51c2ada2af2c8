/*
 * Click listener for the low-traffic warning's confirm button that only dismisses that warning
 * dialog; it keeps a reference to the UseCardClickListener that created it.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class WarningDismissListener implements View.OnClickListener {
   final Dialog dialog;
   final UseCardClickListener parent;

   WarningDismissListener(UseCardClickListener parent, Dialog dialog) {
      this.parent = parent;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
