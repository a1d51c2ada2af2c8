/*
 * Opens BonusMineDetailActivity for one card when its row is tapped, passing the CardPackage under
 * the cardDetail key.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.BonusMineDetailActivity;

class CardDetailClickListener
  implements View.OnClickListener
{
  final PriorityAdapter adapter;
  final CardPackage cardPackage;

  CardDetailClickListener(PriorityAdapter adapter, CardPackage cardPackage)
  {
    this.adapter = adapter;
    this.cardPackage = cardPackage;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.adapter.context, BonusMineDetailActivity.class);
    // The bean travels inside the Intent, so CardPackage must remain Serializable or Parcelable
    // for this call to work.
    intent.putExtra("cardDetail", this.cardPackage);
    this.adapter.context.startActivity(intent);
  }
}
