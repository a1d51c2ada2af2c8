/*
 * Closes the low-flow warning dialog opened by CardUseClickListener; the warning is informational,
 * so nothing else happens.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class CardUseDismissListener
  implements View.OnClickListener
{
  final CardUseClickListener clickListener;
  final Dialog dialog;

  CardUseDismissListener(CardUseClickListener clickListener, Dialog dialog)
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
