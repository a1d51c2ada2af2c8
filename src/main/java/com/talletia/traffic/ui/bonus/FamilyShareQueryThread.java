/*
 * Loads a card's current family-share list off the main thread. It refreshes adapter.userNumber
 * and queries the data source with the card's id, share count, type and pin. The result, possibly
 * null, is posted as message 0 to adapter.listHandler.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Message;

import com.talletia.traffic.beans.MyBonusShare;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class FamilyShareQueryThread extends Thread {
	final CardPackageShareListener owner;

	FamilyShareQueryThread(CardPackageShareListener owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.adapter.userNumber = PhoneNumberUtil.getInstance()
				.getUserNumber();
		MyBonusShare shareInfo = DataSourceFactory.getDataSource()
				.requestFamilyShareQuery(this.owner.card.getCardId(),
						this.owner.card.getIsshare(),
						this.owner.adapter.userNumber,
						this.owner.card.getCardmytype(),
						this.owner.card.getCardPin());

		Message msg = this.owner.adapter.listHandler.obtainMessage(0);
		msg.obj = shareInfo;
		this.owner.adapter.listHandler.sendMessage(msg);
	}
}
