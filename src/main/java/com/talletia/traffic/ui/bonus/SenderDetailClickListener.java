/*
 * Opens the detail screen for one sent red packet when its check text is tapped. Its bonusid,
 * msgindex and the number from PhoneNumberUtil.getValue are passed as extras.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.util.PhoneNumberUtil;

class SenderDetailClickListener implements View.OnClickListener {
    final BonusSenderHistoryAdapter adapter;
    final MyBonusSend send;

    SenderDetailClickListener(BonusSenderHistoryAdapter outer, MyBonusSend send) {
        adapter = outer;
        this.send = send;
    }

    public void onClick(View v) {
        // When ActivityStack reports that no user is logged in, the tap does nothing.
        if (com.talletia.traffic.util.ActivityStack.getInstance().isLoggedIn()) {
        String number = PhoneNumberUtil.getInstance().getValue();
        Intent intentDetail = new Intent(adapter.context, com.talletia.traffic.ui.SenderBonusDetailsActivity.class);
        intentDetail.putExtra("bonusid", send.getBonusid());
        intentDetail.putExtra("sendnumber", number);
        intentDetail.putExtra("msgIndex", send.getMsgindex());
        adapter.context.startActivity(intentDetail);
        }
    }
}
