/*
 * Runs the card-binding request off the UI thread. It copies the id and pin of the adapter's
 * detail card into a new CardInfo. It sends that card with the full phone number and traffic limit
 * that BindConfirmClickListener stored on the adapter. The outcome is reported through the
 * adapter's result notifier, and on success "number,traffic" is also posted to the adapter's
 * handler.
 */
package com.talletia.traffic.ui.bonus;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class BindCardThread extends Thread {
    final BindConfirmClickListener confirmClick;

    BindCardThread(BindConfirmClickListener confirmClick) {
        this.confirmClick = confirmClick;
    }

    @Override
    public void run() {
        CardInfo card = new CardInfo();
        card.setCardId(confirmClick.bindClick.adapter.detailCard.getCardId());
        card.setCardPin(confirmClick.bindClick.adapter.detailCard.getCardPin());
        ResponseInfo rsp = null;
        try {
            rsp = DataSourceFactory.getDataSource().bindCard(
                    confirmClick.bindClick.adapter
                            .toFullPhoneNumber(confirmClick.bindClick.adapter.phoneNumber),
                    card,
                    Integer.parseInt(confirmClick.bindClick.adapter.trafficValue));
        } catch (NumberFormatException e) {
            // The traffic text already passed the digits check, so a parse failure here means a
            // value too large for an int, e.g. "99999999999".
            confirmClick.bindClick.adapter.resultDialog.postMessage(
                    0,
                    confirmClick.bindClick.adapter.context.getResources().getString(
                            R.string.card_bind_traffic_input_overflow), null);
            rsp = null;
        }
        // Result code 0 marks success.
        if (rsp != null && rsp.getRltCode() == 0) {
            confirmClick.bindClick.adapter.postResult(0, confirmClick.bindClick.adapter
                    .toFullPhoneNumber(confirmClick.bindClick.adapter.phoneNumber)
                    + ","
                    + confirmClick.bindClick.adapter.trafficValue);
            confirmClick.bindClick.adapter.resultDialog.postMessage(0, confirmClick.bindClick.adapter.context
                    .getResources().getString(R.string.card_bind_success_tip), null);
        } else if (rsp != null) {
            // On failure the server description and result code are shown together, e.g. "Bad
            // number(3)".
            confirmClick.bindClick.adapter.resultDialog.postMessage(1, rsp.getDescription() + "("
                    + rsp.getRltCode() + ")", confirmClick.bindClick.adapter.context.getResources().getString(
                    R.string.card_bind_title_tips));
        }
    }
}
