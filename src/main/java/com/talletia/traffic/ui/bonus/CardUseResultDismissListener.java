package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the failure dialog and leaves the user on the current screen.
 */
class CardUseResultDismissListener
  implements View.OnClickListener
{
  final CardUseResultHandler resultHandler;
  final Dialog dialog;

  CardUseResultDismissListener(CardUseResultHandler paramCardUseResultHandler, Dialog paramDialog)
  {
    this.resultHandler = paramCardUseResultHandler;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
