package com.talletia.traffic.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon of a focused MyEditText while it holds text, and hides it when emptied.
 */
class ClearIconTextWatcher implements TextWatcher
{
	final MyEditText editText;

	ClearIconTextWatcher(MyEditText editText)
	{
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (editText.focused)
		{
			editText.setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}
}
