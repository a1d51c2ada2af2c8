/*
 * Shared handler for the confirm and cancel buttons of the number-choice dialog built by
 * PhoneSelectHandler. Both buttons reopen the bind dialog. Confirm also shows the input row, puts
 * the contact name in it and fills the phone field with the number at the adapter's selectedIndex.
 * After any button id, the choice dialog is closed.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;

import com.talletia.traffic.R;

import java.util.HashMap;
import java.util.List;

/**
 * 从联系人中选取手机号码
 * 
 */
class PhoneSelectClickListener implements OnClickListener {

    final PhoneSelectHandler owner;
    
    final List list;
    
	final String[] numbers;

    final PhoneSelectAdapter adapter;
    
    PhoneSelectClickListener(PhoneSelectHandler owner, List list, String[] numbers,
            PhoneSelectAdapter adapter) {
        this.owner = owner;
        this.list = list;
        this.numbers = numbers;
        this.adapter = adapter;
    }

    @Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.button_select_cancel:
			owner.owner.bindDialog.show();
			break;

		case R.id.button_select_confirm:
			if (owner.owner.bindDialog != null) {
				owner.owner.bindDialog.show();
				owner.owner.inputLayout.setVisibility(View.VISIBLE);
				owner.owner.contactName.setText(((HashMap<String, CharSequence>) list.get(0))
						.get("ItemName"));
				owner.owner.phoneInput.setText(numbers[adapter.selectedIndex]);
			}

			break;
		default:
			break;
		}

		owner.owner.unbindDialog.dismiss();
	}
}
