package com.talletia.traffic.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list by the typed text (name, number or label prefix) while a number is
 * being entered. Before DialogHandler has built the list there is no adapter and nothing is
 * filtered.
 */
class NumberInputWatcher implements TextWatcher {

	final ContactSelectDialog owner;

	NumberInputWatcher(ContactSelectDialog contactSelectDialog) {
		this.owner = contactSelectDialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (this.owner.adapter != null) {
			this.owner.adapter.getFilter().filter(s);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
