package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the insufficient-flow dialog. Nothing else happens on confirm.
 */
class CardUseDismissListener
  implements View.OnClickListener
{
  final CardUseClickListener clickListener;
  final Dialog dialog;

  CardUseDismissListener(CardUseClickListener paramCardUseClickListener, Dialog paramDialog)
  {
    this.clickListener = paramCardUseClickListener;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
