package com.talletia.traffic.ui.bonus;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.BonusMineDetailActivity;

/**
 * Opens the detail screen for a single card.
 */
class CardDetailClickListener
  implements View.OnClickListener
{
  final PriorityAdapter adapter;
  final CardPackage cardPackage;

  CardDetailClickListener(PriorityAdapter paramPriorityAdapter, CardPackage paramCardPackage)
  {
    this.adapter = paramPriorityAdapter;
    this.cardPackage = paramCardPackage;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.adapter.context, BonusMineDetailActivity.class);
    // putExtra requires CardPackage to be Serializable or Parcelable. It is passed under the key
    // "cardDetail".
    localIntent.putExtra("cardDetail", this.cardPackage);
    this.adapter.context.startActivity(localIntent);
  }
}
