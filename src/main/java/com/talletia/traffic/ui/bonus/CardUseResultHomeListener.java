/*
 * Confirm action for the card-use success dialog: it closes the dialog and opens BonusHomeActivity
 * with the tab extra set to 1.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talletia.traffic.ui.BonusHomeActivity;

class CardUseResultHomeListener
  implements View.OnClickListener
{
  final CardUseResultHandler resultHandler;
  final Dialog dialog;

  CardUseResultHomeListener(CardUseResultHandler resultHandler, Dialog dialog)
  {
    this.resultHandler = resultHandler;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v)
  {
    this.dialog.dismiss();
    // The context is reached through the handler, its click listener and the adapter, the same
    // context that started the request.
    Intent homeIntent = new Intent(this.resultHandler.clickListener.adapter.context, BonusHomeActivity.class);
    homeIntent.putExtra(BonusHomeActivity.tabExtraKey, 1);
    this.resultHandler.clickListener.adapter.context.startActivity(homeIntent);
  }
}
