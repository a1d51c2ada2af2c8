/*
 * Confirm action for the card-use failure dialog: it only closes that dialog and leaves the user
 * on the current screen.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;

class CardUseResultDismissListener
  implements View.OnClickListener
{
  final CardUseResultHandler resultHandler;
  final Dialog dialog;

  CardUseResultDismissListener(CardUseResultHandler resultHandler, Dialog dialog)
  {
    this.resultHandler = resultHandler;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v)
  {
    this.dialog.dismiss();
  }
}
