/*
 * Background bind request, started by ConfirmBindClickListener once the input checks pass. It
 * reaches the adapter through two owner hops and refreshes bindCardInfo when the detail list is
 * hidden. It stops with a toast if the user's own number is already bound. Otherwise it asks the
 * data source to bind the normalized phone with the entered traffic limit. Success is reported
 * through both postResult and a toast; a failed response shows its description and result code.
 */
package com.talletia.traffic.ui.bonus;

import android.util.Log;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

/**
 * 绑定的异步线程
 * 
 */
class CardBuyBindThread extends Thread {

    final ConfirmBindClickListener owner;

    CardBuyBindThread(ConfirmBindClickListener owner) {
        this.owner = owner;
    }

    @Override
	public void run() {
        ResponseInfo response = null;
        // The request card carries only the id and pin of the selected card.
        CardInfo card = new CardInfo();
        card.setCardId(owner.owner.owner.selectedCard.getCardId());
        card.setCardPin(owner.owner.owner.selectedCard.getCardPin());

        try {
			Log.e("dev.user", "viewHolder.myCardItemListView == null:"
			        + (owner.owner.holder.listView == null));
            // Reuses the details loaded by an expanded row and queries afresh only while that
            // row's list is not shown.
            if (!owner.owner.holder.listView.isShown()) {
                owner.owner.owner.bindCardInfo = DataSourceFactory.getDataSource().queryCardInfo(
                        owner.owner.owner.selectedCard, 0);
            }

			if (owner.owner.owner.bindCardInfo != null
			        && owner.owner.owner.bindCardInfo.getBindCardList() != null
			        && owner.owner.owner.bindCardInfo.isBoundTo(
                        owner.owner.owner.ownPhone)) {
				owner.owner.owner.toaster.postMessage(0, "当前登录用手机号码已绑定", null);
				return;
            }

            if (owner.owner.owner.bindCardInfo == null) {
                owner.owner.owner.bindCardInfo = new CardInfo();
            }

            // Traffic that passed isNumeric can still fail to parse here, for example "12.x"; that
            // case lands in the catch below and no request is sent.
            response = DataSourceFactory.getDataSource().bindCard(
                    owner.owner.owner.normalizePhone(owner.owner.owner.phone), card,
                    Double.parseDouble(owner.owner.owner.traffic));
        } catch (NumberFormatException e) {
            owner.owner.owner.toaster.postMessage(0, owner.owner.owner.context.getResources()
                    .getString(R.string.card_bind_traffic_input_overflow), null);
        }

        if (response != null && response.getRltCode() == 0) {
            owner.owner.owner.postResult(
                    0,
					owner.owner.owner.normalizePhone(owner.owner.owner.phone) + ","
					        + owner.owner.owner.traffic);

			owner.owner.owner.toaster.postMessage(0, owner.owner.owner.context.getResources()
                    .getString(R.string.card_bind_success_tip), null);
        } else if (response != null) {
			owner.owner.owner.toaster.postMessage(
                    1,
                    response.getDescription() + "(" +
                    response.getRltCode() + ")",
					owner.owner.owner.context.getResources().getString(R.string.card_bind_title_tips));
        }
    }
}
