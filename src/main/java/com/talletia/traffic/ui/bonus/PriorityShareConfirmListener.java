/*
 * Handles the share dialog's confirm button. It reads the card's saved share numbers from the
 * adapter and requires either selected contacts or saved numbers. It then checks the selection
 * against the card's share limit and starts PriorityShareBindThread only when the selection fits.
 */
package com.talletia.traffic.ui.bonus;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.util.TrafficConfig;

import java.util.List;

/**
 * 分享对话框确认按钮点击事件监听器
 */
class PriorityShareConfirmListener implements View.OnClickListener {

	final ShareClickListener clickListener;
	final ContactSelectDialog dialog;
	
	PriorityShareConfirmListener(ShareClickListener clickListener, ContactSelectDialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Log.i("hx.sun" , "确认 设置 卡id ： " + clickListener.cardPackage.getCardId());	
		// 判断之前保存的共享号码
		String inputText = clickListener.adapter.cardShareNumbers.get(clickListener.cardPackage.getCardId());
		boolean bHasInput = inputText != null && inputText.trim().length() > 0 ? true : false;
		List<ContactBean> selectedContacts = dialog.selectedContacts;
		
		if ((selectedContacts != null && selectedContacts.size() != 0) || bHasInput) {

			int isshare = 0;
			try {
				// The allowed number of contacts is isshare minus one, so "3" allows 2; an
				// unparsable value ends the click silently.
				isshare = Integer.parseInt(clickListener.cardPackage.getIsshare());
				isshare--; // 可分享的个数需要减去本机
			} catch (Exception e) {
				Log.i("hx.sun", e.getMessage(), e);
				return;
			}
			
			// When over the limit, a toast shows the allowed count in colour, with the span
			// covering exactly its digits right after tips1.
			if (selectedContacts != null && isshare < selectedContacts.size()) {
				String tips1 = clickListener.adapter.context.getResources().getString(R.string.family_share_limite1);
				String tips2 = clickListener.adapter.context.getResources().getString(R.string.family_share_limite2);
				SpannableString msp = new SpannableString(tips1 + isshare + tips2);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFE74A16);
				msp.setSpan(colorSpan, tips1.length(), tips1.length()+ String.valueOf( isshare).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				
				Toast.makeText(clickListener.adapter.context, msp,
						Toast.LENGTH_SHORT).show();
			} else {
				String countryCode = TrafficConfig.getCountryCode();
				
				// With no contacts selected but saved numbers present, the thread still runs, so
				// every saved number is unbound; saved "A,B," unbinds both.
				Thread shareBindThread = new PriorityShareBindThread(this, bHasInput, inputText, selectedContacts, countryCode);
				shareBindThread.start();
			}
		} else {
			Toast.makeText(clickListener.adapter.context, R.string.family_share_no_phone, Toast.LENGTH_SHORT).show();
		}
		
	}

}
