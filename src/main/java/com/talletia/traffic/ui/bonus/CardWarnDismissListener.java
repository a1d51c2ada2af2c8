/*
 * Confirm action for the no-remaining-value notice from CardPackageClickListener; it only closes
 * the notice.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class CardWarnDismissListener
  implements View.OnClickListener
{
  final CardPackageClickListener clickListener;
  final Dialog dialog;

  CardWarnDismissListener(CardPackageClickListener clickListener, Dialog dialog)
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
