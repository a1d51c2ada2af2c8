/*
 * Dispatches clicks on the received-bonus screen by view id: the operation button shows
 * operationPopup anchored at operationLayout, back calls handleBack, and confirm runs
 * handleOperation with the fragment's selectedCount; any other id does nothing.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

/**
 * 我收到的红包消息，自定义点击事件监听器
 */
class MyRecClickListener implements View.OnClickListener {

	private BonusMsgMyRecFragment fragment;

	MyRecClickListener(BonusMsgMyRecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.msg_operation:
			fragment.operationPopup.show(fragment.operationLayout);
			break;
		case R.id.message_back_tv:
			fragment.handleBack();
			break;
		case R.id.msg_operation_confirm:
			fragment.handleOperation(fragment.selectedCount);
			break;

		default:
			break;
		}

	}
}
