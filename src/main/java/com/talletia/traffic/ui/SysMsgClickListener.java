/*
 * Dispatches clicks on the system-message screen by view id. The operation button shows
 * messageOperationHelper at operationLayout, and back calls resetIfShown. Confirm runs
 * handleOperation with selectedCount, which SysModeHandler sets to 0 or 1.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

/**
 * 系统消息页面中按钮点击监听器
 * 
 */
class SysMsgClickListener implements View.OnClickListener {

	private BonusMsgSysFragment fragment;

	SysMsgClickListener(BonusMsgSysFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 操作按钮
		case R.id.msg_operation:
			fragment.messageOperationHelper.show(fragment.operationLayout);
			break;
		// 后退按钮
		case R.id.message_back_tv:
			fragment.resetIfShown();
			break;
		// 确定选择条目按钮
		case R.id.msg_operation_confirm:
			fragment.handleOperation(fragment.selectedCount);
			break;

		default:
			break;
		}
	}

}
