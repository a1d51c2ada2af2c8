/*
 * When clicked, this closes its dialog, shows the loading indicator, builds a ContactSelectDialog
 * and wires its confirm button. It then starts ShareQueryThread to fetch the card's current share
 * list, which ShareResultHandler later puts into the dialog. ShareConfirmListener,
 * ShareQueryThread and ShareResultHandler reach the owner adapter and the card through this
 * object's fields.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;

class FamilyShareClickListener implements View.OnClickListener {
   final CardPackageOpsAdapter owner;
   final Dialog dialog;
   final CardPackage cardPackage;

   FamilyShareClickListener(final CardPackageOpsAdapter owner, Dialog dialog, CardPackage cardPackage) {
      this.owner = owner;
      this.dialog = dialog;
      this.cardPackage = cardPackage;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
      LoadingDialog.getInstance((Activity) this.owner.context).initLoading();
      ContactSelectDialog contactDialog = new ContactSelectDialog((Activity) this.owner.context);
      // The handler must be installed on the owner before the query thread starts, because that
      // thread posts its result to owner.secondHandler.
      this.owner.secondHandler = new ShareResultHandler(this, contactDialog);
      contactDialog.confirmButton.setOnClickListener(new ShareConfirmListener(this, contactDialog));
      (new ShareQueryThread(this)).start();
   }
}
