package com.talletia.traffic.ui;

import android.text.Editable;
import android.text.TextWatcher;

// function: 分享标题输入，随输入保存待分享的标题
class ShareTitleWatcher implements TextWatcher
{
	final BonusDistributeActivity	activity;

	ShareTitleWatcher(BonusDistributeActivity distributeActivity)
	{
		activity = distributeActivity;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		// The share buttons read the title again when tapped; this keeps pendingText current in
		// between.
		activity.pendingText = editable.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}
}
