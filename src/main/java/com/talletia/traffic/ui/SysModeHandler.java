/*
 * Switches the system-message screen into a selection mode taken from msg.what, with 0 for
 * mark-read and 1 for delete. The adapter is told the mode, and selectedCount keeps it for the
 * confirm button. The operation bar is then hidden, the tip bar shown and the confirm and back
 * texts filled in. When the adapter is null, after an empty or failed load, the handler returns
 * without changes.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.R;

class SysModeHandler extends Handler {

	private BonusMsgSysFragment fragment;

	SysModeHandler(BonusMsgSysFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 处理mode变化的操作
	 * 
	 * msg.what :操作类型，0--标记已读，1--删除
	 */
	@Override
	public void handleMessage(Message msg) {
		String backText = null, tipText = null;
		int opType = msg.what;

		// 标记已读或删除的相关逻辑
		if (fragment.adapter == null) {
			// 消息列表为空或获取消息失败，不做任何操作
			return;
		} else {
			fragment.adapter.setOperationType(opType);
			// 选择标记已读或删除消息操作
			switch (opType) {
			// The confirm text is the template with every "0" replaced by the selection size, so 2
			// selected ids turn each 0 into 2.
			case 0: // 标记已读

				// 后退文字提示
				backText = fragment.loadString(R.string.msg_mark_read);
				// 确定选择条目按钮的提示语
				tipText = fragment.loadString(R.string.msg_confirm_read).replace("0",
						String.valueOf(fragment.adapter.getSelectedIds().size()));
				fragment.selectedCount = 0;// 操作类型改变

				break;
			case 1: // 删除
				// 后退文字提示
				backText = fragment.loadString(R.string.msg_batch_delete);
				// 确定选择条目按钮的提示语
				tipText = fragment.loadString(R.string.msg_confirm_delete).replace("0",
						String.valueOf(fragment.adapter.getSelectedIds().size()));
				fragment.selectedCount = 1;// 操作类型改变
				break;

			// An unknown code leaves both texts null, yet still sets the adapter's type and runs
			// the layout changes below.
			default:
				break;
			}

			// 标记已读、删除操作
			// 设置全选按钮、标签
			fragment.operationLayout.setVisibility(View.GONE);
			fragment.operationTipLayout.setVisibility(View.VISIBLE);

			// 确定选择条目按钮的提示语
			fragment.confirmText.setVisibility(View.VISIBLE);
			fragment.confirmText.setText(tipText);

			// 后退按钮文字
			fragment.backText.setText(backText);

			// 保证"全选"按钮和"取消"按钮状态一致
			fragment.selectAllItems(); // 保证二者一致
		}
	}

}
