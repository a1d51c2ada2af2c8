/*
 * Handles the send tap on a sendable-package row: it shows a notice when the package holds too
 * little traffic, and otherwise copies the card details into a CardInfo and opens
 * BonusDistributeActivity with it and the row index.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.BonusDistributeActivity;

class SendClickListener implements View.OnClickListener {
    final SendableBonusAdapter owner;
    final long minLimit;
    final CardPackage cardPackage;
    final int index;

    SendClickListener(SendableBonusAdapter adapter, long minlimit, CardPackage pkg, int pos) {
        owner = adapter;
        minLimit = minlimit;
        cardPackage = pkg;
        index = pos;
    }

    @Override
    public void onClick(View v) {
        // minLimit is multiplied by 1024 in long arithmetic before comparing with the left value:
        // a limit of 10 needs at least 10240, so 8000 shows the notice.
        if (minLimit * 1024L > cardPackage.getLeftValue()) {
            owner.messageNotifier.postMessage(1, "剩余流量不足" + minLimit
                    + "M，不能发送红包哦，换个卡试试吧~", "温馨提示");
        } else {
            Intent intent = new Intent(owner.context, BonusDistributeActivity.class);
            CardInfo cardInfo = new CardInfo();
            cardInfo.setCardId(cardPackage.getCardId());
            cardInfo.setCardPin(cardPackage.getCardPin());
            cardInfo.setDescription(cardPackage.getDescription());
            cardInfo.setMaxlimitvol(cardPackage.getMaxlimitvol());
            cardInfo.setMinlimitvol(cardPackage.getMinlimitvol());
            intent.putExtra("cardInfo", cardInfo);
            intent.putExtra("packageIndex", index);
            owner.context.startActivity(intent);
        }
    }
}
