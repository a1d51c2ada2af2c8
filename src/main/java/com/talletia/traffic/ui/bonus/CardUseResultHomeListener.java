package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talletia.traffic.ui.BonusHomeActivity;

/**
 * Closes the success dialog and opens BonusHomeActivity on tab 1.
 */
class CardUseResultHomeListener
  implements View.OnClickListener
{
  final CardUseResultHandler resultHandler;
  final Dialog dialog;

  CardUseResultHomeListener(CardUseResultHandler paramCardUseResultHandler, Dialog paramDialog)
  {
    this.resultHandler = paramCardUseResultHandler;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
    Intent localIntent = new Intent(this.resultHandler.clickListener.adapter.context, BonusHomeActivity.class);
    localIntent.putExtra(BonusHomeActivity.tabExtraKey, 1);
    this.resultHandler.clickListener.adapter.context.startActivity(localIntent);
  }
}
