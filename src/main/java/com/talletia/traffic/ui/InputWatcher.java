package com.talletia.traffic.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list by the typed text (name, number or label prefix) while a number is
 * being entered. Before the contacts are loaded there is no adapter and nothing is filtered.
 */
class InputWatcher implements TextWatcher
{
	final AgentAddSalesmanActivity activity;

	InputWatcher(AgentAddSalesmanActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (activity.contactAdapter != null)
		{
			activity.contactAdapter.getFilter().filter(s);
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}
}
