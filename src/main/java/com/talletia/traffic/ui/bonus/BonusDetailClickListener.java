/*
 * Opens RecieverBonusDetailActivity for a received-bonus row, passing the bonus type, the
 * enterprise name and the whole bonus object as extras.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.ui.RecieverBonusDetailActivity;

class BonusDetailClickListener implements View.OnClickListener {
    final ReceivedBonusAdapter owner;
    final String ifDraw;
    final TrafficMessageRecBonus bonus;

    BonusDetailClickListener(ReceivedBonusAdapter adapter, String isReceive, TrafficMessageRecBonus bonusRec) {
        owner = adapter;
        ifDraw = isReceive;
        bonus = bonusRec;
    }

    @Override
    public void onClick(View v) {
        // The receive flag is captured when the row is bound; unless it equals HAS_RECEIVED_TRUE
        // the tap does nothing, and a null flag throws here.
        if (ifDraw.equals(TrafficMessageRecBonus.HAS_RECEIVED_TRUE)) {
            Intent intent = new Intent(owner.context, RecieverBonusDetailActivity.class);
            intent.putExtra("bonustype", bonus
                    .getBonusType());
            intent.putExtra("ename", bonus
                    .getEntname());
            intent.putExtra("intent_data", bonus);
            owner.context.startActivity(intent);
        }
    }
}
