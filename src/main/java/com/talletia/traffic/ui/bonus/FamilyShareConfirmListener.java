/*
 * Validates a family-share confirmation before submitting it. It reads the card's previously bound
 * numbers from the adapter and rejects an empty selection unless some were bound. It then derives
 * the allowed number of contacts from the card's share count. Finally it either shows a limit
 * toast or starts FamilyShareSubmitThread with the selection and the country code.
 */
package com.talletia.traffic.ui.bonus;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.util.TrafficConfig;

import java.util.List;

class FamilyShareConfirmListener implements View.OnClickListener {
	final CardPackageShareListener owner;
	final ContactSelectDialog dialog;

	FamilyShareConfirmListener(
			CardPackageShareListener owner,
			ContactSelectDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		Log.i("jd.doe", "确认 设置 卡id ： " + this.owner.card.getCardId());
		// boundNumbers holds, per card id, the comma-terminated list built by
		// FamilyShareResultHandler; a blank or missing entry means nothing was bound.
		String boundString = this.owner.adapter.boundNumbers
				.get(this.owner.card.getCardId());
		boolean selfBound = (boundString != null)
				&& (boundString.trim().length() > 0);
		List<ContactBean> contacts = this.dialog.selectedContacts;
		if ((contacts == null) || (contacts.size() == 0)) {
			// An empty selection with existing bindings is let through, so all bound numbers can
			// be removed.
			if (!selfBound) {
				Toast.makeText(this.owner.adapter.context,
						R.string.family_share_no_phone, Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}

		int maxSize;
		try {
			// Example: isshare "3" allows 2 contacts and "8" allows 4. A non-numeric value is
			// logged and the tap is ignored.
			if (Integer.parseInt(this.owner.card.getIsshare()) > 5) {
				maxSize = 4;
			} else {
				maxSize = Integer.parseInt(this.owner.card.getIsshare()) - 1;
			}
		} catch (Exception e) {
			Log.i("jd.doe", e.getMessage(), e);
			return;
		}
		if ((contacts != null) && (maxSize < contacts.size())) {
			String part1 = this.owner.adapter.context.getResources()
					.getString(R.string.family_share_limite1);

			String part2 = this.owner.adapter.context.getResources()
					.getString(R.string.family_share_limite2);

			SpannableString ss = new SpannableString(
					new StringBuilder(part1).append(maxSize).append(part2)
							.toString());
			ForegroundColorSpan span = new ForegroundColorSpan(-1619434);
			int start = part1.length();
			// The span covers exactly the digits of maxSize, which sit right after part1.
			ss.setSpan(span, start,
					start + String.valueOf(maxSize).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Toast.makeText(this.owner.adapter.context, ss, Toast.LENGTH_SHORT).show();
		} else {
			String countryCode = TrafficConfig.getCountryCode();
			new FamilyShareSubmitThread(this, selfBound, boundString,
					contacts, countryCode).start();
		}
	}
}
