/*
 * Background unbind request. It finds the bound entry for the clicked row in the adapter's
 * cardInfo and unbinds that number from detailCard. On success it posts the row through postResult
 * and shows a success message; a failed response shows its description and code.
 */
package com.talletia.traffic.ui.bonus;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardUsedInfo;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

/**
 * 解绑卡操作
 * 
 */
class UnbindCardThread extends Thread {
	
	final UnbindConfirmClickListener owner;

    UnbindCardThread(UnbindConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
	public void run() {
		// The row index is shifted by one, so row 1 maps to the first bound entry and row 0 would
		// be out of range.
		CardUsedInfo info = owner.unbindClick.adapter.cardInfo.getBindCardList().get(
				owner.unbindClick.arg2 - 1);
		ResponseInfo response = DataSourceFactory.getDataSource().unbindCard(info.getMsisdn(),
				owner.unbindClick.adapter.detailCard);
		if (response != null && response.getRltCode() == 0) {
			owner.unbindClick.adapter.postResult(owner.unbindClick.arg2, "");
			owner.unbindClick.adapter.resultDialog.postMessage(
					0,
					owner.unbindClick.adapter.context.getResources().getString(
							R.string.card_unbind_success_tip), null);
		} else if (response != null) {
			owner.unbindClick.adapter.resultDialog
					.postMessage(1, response.getDescription() + "(" + response.getRltCode() + ")",
							owner.unbindClick.adapter.context.getResources().getString(
									R.string.card_unbind_title_tips));
		}
	}

}
