/*
 * Cancel action for the card-use confirm dialog; it closes the dialog and sends nothing.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class CardSubmitDismissListener
  implements View.OnClickListener
{
  final CardPackageClickListener clickListener;
  final Dialog dialog;

  CardSubmitDismissListener(CardPackageClickListener clickListener, Dialog dialog)
  {
    this.clickListener = clickListener;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v)
  {
    this.dialog.dismiss();
  }
}
