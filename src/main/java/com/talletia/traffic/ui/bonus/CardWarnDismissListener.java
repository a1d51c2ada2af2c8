package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

/**
 * Only dismisses the empty-balance warning dialog.
 */
class CardWarnDismissListener
  implements View.OnClickListener
{
  final CardPackageClickListener clickListener;
  final Dialog dialog;

  CardWarnDismissListener(CardPackageClickListener paramCardPackageClickListener, Dialog paramDialog)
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
