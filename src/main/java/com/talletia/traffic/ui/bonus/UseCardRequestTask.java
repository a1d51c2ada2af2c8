/*
 * Sends the card-use request off the main thread. It refreshes adapter.userNumber and calls the
 * data source with that number and the card's id, pin and limit. The response is then posted to
 * adapter.shareHandler.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Bundle;
import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class UseCardRequestTask implements Runnable {
	final CardUseConfirmListener owner;

	UseCardRequestTask(CardUseConfirmListener owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.owner.adapter.userNumber = PhoneNumberUtil.getInstance().getUserNumber();
		ResponseInfo response = DataSourceFactory.getDataSource().requestCardUse(
				this.owner.owner.adapter.userNumber, this.owner.owner.card.getCardId(),
				this.owner.owner.card.getCardPin(), this.owner.owner.card.getMaxLimt() + "");

		// The card id travels in the message data under "new_cardid"; CardPackageUseResultHandler
		// reads only what and obj.
		Bundle data = new Bundle();
		data.putString("new_cardid", this.owner.owner.card.getCardId());
		Message msg = new Message();
		// what = 1 matches the only case CardPackageUseResultHandler handles. A null response is passed
		// through and shown as failure there.
		msg.what = 1;
		msg.obj = response;
		msg.setData(data);
		this.owner.owner.adapter.shareHandler.sendMessage(msg);
	}
}
