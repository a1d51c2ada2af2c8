package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel on the confirm dialog dismisses it without sending anything.
 */
class CardSubmitDismissListener
  implements View.OnClickListener
{
  final CardPackageClickListener clickListener;
  final Dialog dialog;

  CardSubmitDismissListener(CardPackageClickListener paramCardPackageClickListener, Dialog paramDialog)
  {
    this.clickListener = paramCardPackageClickListener;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
