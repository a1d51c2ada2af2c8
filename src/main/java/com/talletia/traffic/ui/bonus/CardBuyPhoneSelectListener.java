/*
 * Handles the picker's confirm and cancel buttons. Confirm fills the bind form with the contact
 * name and the number at the picker's selected index; cancel leaves the form as it was. Either way
 * the bind dialog is shown again and the picker closed.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;

import com.talletia.traffic.R;

import java.util.HashMap;
import java.util.List;

class CardBuyPhoneSelectListener implements OnClickListener{

	final CardBuyPhoneSelectHandler handler;
	final List phones;
	final String[] phoneNumbers;
	final PhoneSelectAdapter adapter;
	
	CardBuyPhoneSelectListener(CardBuyPhoneSelectHandler handler,List phones,String[] phoneNumbers,PhoneSelectAdapter adapter){
		this.handler = handler;
		this.phones = phones;
		this.phoneNumbers = phoneNumbers;
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button_select_confirm:
			if(handler.page.bindDialog!=null){
				handler.page.bindDialog.show();
				handler.page.contactRow.setVisibility(View.VISIBLE);
				// The name is always taken from the first entry, not from the selected one.
				handler.page.contactNameView.setText(((HashMap<String,String>)phones.get(0)).get("ItemName"));
				handler.page.phoneInput.setText(phoneNumbers[adapter.selectedIndex]);
			}
			break;
		case R.id.button_select_cancel:
			handler.page.bindDialog.show();
			break;
		}
		handler.page.phoneSelectDialog.dismiss();
	}
}
