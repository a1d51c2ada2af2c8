/*
 * Opens BonusNewMineDetailActivity for the tapped record, passing its CardPackage as the
 * "cardDetail" extra and starting from the adapter's context.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.BonusNewMineDetailActivity;

class RecordClickListener
    implements android.view.View.OnClickListener
{

    RecordClickListener(BonusRecordAdapter bonusrecordadapter, CardPackage cardpackage)
    {
        owner = bonusrecordadapter;
        cardPackage = cardpackage;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(owner.context, BonusNewMineDetailActivity.class);  
        // Because the bean is passed as an extra, CardPackage is Serializable or Parcelable.
        intent.putExtra("cardDetail", cardPackage);
        owner.context.startActivity(intent);
    }

    final BonusRecordAdapter owner;
    final CardPackage cardPackage;
}
