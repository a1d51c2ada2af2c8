/*
 * Keeps BonusRecordAdapter's selection state in step with one row's checkbox, then mirrors the
 * result into BonusBuyActivity's select-all box and its selected-count display.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CompoundButton;

import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.BonusBuyActivity;

class RecordCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    RecordCheckListener(BonusRecordAdapter bonusrecordadapter, CardPackage cardpackage)
    {
        owner = bonusrecordadapter;
        cardPackage = cardpackage;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // The contains checks make repeated events harmless: checking an id that is already
        // selected, or unchecking one that is not, leaves selectedCount unchanged.
        if(flag)
        {
            owner.checkedStates.put(cardPackage.getCardId(), Boolean.valueOf(true));
            // The "$" suffix matches the form that selectAll writes, so both paths find the same
            // entries.
            String s = (new StringBuilder()).append(cardPackage.getCardId()).append("$").toString();
            if(!owner.selectedIds.contains(s))
            {
                owner.selectedIds.add(s);
                owner.selectedCount++;
            }
        } else
        {
            owner.checkedStates.put(cardPackage.getCardId(), Boolean.valueOf(false));
            String s1 = (new StringBuilder()).append(cardPackage.getCardId()).append("$").toString();
            if(owner.selectedIds.contains(s1))
            {
                owner.selectedIds.remove(s1);
                owner.selectedCount--;
            }
        }
        // The select-all box is checked only when every row is selected. With 3 of 3 selected it
        // is checked; with 2 of 3 it is unchecked.
        if(owner.selectedCount == owner.getCount())
            BonusBuyActivity.selectAllCheck.setChecked(true);
        else
            BonusBuyActivity.selectAllCheck.setChecked(false);
        BonusBuyActivity.updateCount(owner.selectedCount);
    }

    final BonusRecordAdapter owner;
    final CardPackage cardPackage;
}
