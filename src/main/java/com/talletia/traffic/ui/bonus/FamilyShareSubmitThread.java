/*
 * Turns the selected contacts into bind and unbind lists and sends one family-share update. Each
 * selected number, stripped of its country code, is added to the bind list with the prefix.
 * Numbers from the previous share list that were not selected go to the unbind list. A number that
 * cannot be normalized, or that equals the user's own number, aborts with message 3 or 2;
 * otherwise the response is posted as message 1.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

class FamilyShareSubmitThread extends Thread {
	final FamilyShareConfirmListener owner;
	final boolean selfIncluded;
	final String existingShare;
	final List contacts;
	final String countryPrefix;

	FamilyShareSubmitThread(FamilyShareConfirmListener owner,
			boolean selfIncluded, String existingShare, List contacts,
			String countryPrefix) {
		this.owner = owner;
		this.selfIncluded = selfIncluded;
		this.existingShare = existingShare;
		this.contacts = contacts;
		this.countryPrefix = countryPrefix;
	}

	public void run() {
		String temp = "";
		if (this.selfIncluded) {
			// existingShare is the comma-terminated list stored by FamilyShareResultHandler.
			temp = new String(this.existingShare.trim());
		}
		StringBuilder userNumBind = new StringBuilder();
		StringBuilder userNumUnBind = new StringBuilder();
		for (ContactBean contact : (List<ContactBean>) this.contacts) {
			String number = PhoneNumberUtil.getInstance().removeCountryCode(
					contact.getNumber());
			if (number == null) {
				Log.i("jd.doe", contact.getNumber()
						+ " phoneNumberRemove86 return null");
				Message failure = this.owner.owner.adapter.listHandler
						.obtainMessage(3);
				failure.obj = contact.getNumber();
				this.owner.owner.adapter.listHandler.sendMessage(failure);
				return;
			}
			this.owner.owner.adapter.userNumber = PhoneNumberUtil
					.getInstance().getUserNumber();
			// Matches the user's number with or without the country prefix; one match stops the
			// whole submission before any request is sent.
			if ((number.equals(this.owner.owner.adapter.userNumber))
					|| ((this.countryPrefix + number)
							.equals(this.owner.owner.adapter.userNumber))) {
				Message failure = this.owner.owner.adapter.listHandler
						.obtainMessage(2);
				failure.obj = contact.getNumber();
				this.owner.owner.adapter.listHandler.sendMessage(failure);
				return;
			}
			if (userNumBind.length() > 0) {
				userNumBind.append(",").append(this.countryPrefix)
						.append(number);
			} else {
				userNumBind.append(this.countryPrefix).append(number);
			}
			if ((temp != null) && (!"".equals(temp)) && (temp.contains(number))) {
				// Example: with a previous list of "111,222," and 222 and 333 selected, the thread
				// binds prefix+222 and prefix+333. That leaves "111," here, which is later unbound
				// as prefix+111.
				temp = temp.replace(number + ",", "");
			}
		}
		// numbers left over from the previous share list get unbound
		if ((temp != null) && (!"".equals(temp))) {
			String[] left = temp.split(",");
			for (String number2 : left)
				if (!"".equals(number2.trim())) {
					if (userNumUnBind.length() > 0) {
						userNumUnBind.append(",").append(this.countryPrefix)
								.append(number2);
					} else {
						userNumUnBind.append(this.countryPrefix).append(
								number2);
					}
				}
		}
		Log.i("jd.doe", "确认 设置 userNumBind : " + userNumBind);
		Log.i("jd.doe", "确认 设置 userNumUnBind : " + userNumUnBind);
		// Both lists are sent as comma-separated strings, and either can be empty.
		ResponseInfo response = DataSourceFactory.getDataSource()
				.requestFamilyShareUpdate(this.owner.owner.adapter.userNumber,
						this.owner.owner.card.getCardId(),
						this.owner.owner.card.getCardPin(),
						this.owner.owner.card.getMaxLimt() + "",
						userNumBind.toString(), userNumUnBind.toString());
		Message smsg = this.owner.owner.adapter.listHandler.obtainMessage(1);
		smsg.obj = response;
		this.owner.owner.adapter.listHandler.sendMessage(smsg);
	}
}
