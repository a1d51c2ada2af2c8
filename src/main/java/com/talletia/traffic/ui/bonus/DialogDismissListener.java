/*
 * Click listener whose onClick only dismisses the dialog passed in at construction; it also keeps
 * a reference to its owning CardPackageOpsAdapter.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
   final Dialog dialog;
   final CardPackageOpsAdapter owner;

   DialogDismissListener(final CardPackageOpsAdapter owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
