/*
 * On a worker thread, sends a bonus from the local number for the chosen card. It reports back to
 * the adapter's handler as message 1, with the response as obj and the card id under new_cardid.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Bundle;
import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class SendRedPacketRunnable implements Runnable {
	final SendRedPacketClickListener listener;

	SendRedPacketRunnable(SendRedPacketClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		// Writes the local number into the adapter's shared extraInfo, which QueryMobileNoRunnable
		// also reads.
		listener.clickListener.adapter.extraInfo = ((PhoneNumberUtil.getInstance())
				.getLocalNumber());
		ResponseInfo info = DataSourceFactory.getDataSource().sendBonus(
				listener.clickListener.adapter.extraInfo, listener.clickListener.card.getCardId(),
				listener.clickListener.card.getCardPin(), "" + listener.clickListener.card.getMaxLimt());
		Bundle data = new Bundle();
		data.putString("new_cardid", listener.clickListener.card.getCardId());
		Message msg = new Message();
		msg.what = 1;
		msg.obj = info;
		msg.setData(data);
		listener.clickListener.adapter.handler.sendMessage(msg);
	}
}
