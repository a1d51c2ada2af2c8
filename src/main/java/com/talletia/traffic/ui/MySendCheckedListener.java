/*
 * Relays each checked-state change of the select-all box to the sent-bonus fragment's selectAll:
 * true when the box becomes checked, false when it is cleared.
 */
package com.talletia.traffic.ui;

import android.widget.CompoundButton;

/**
 * 自定义checkBox控件的监听器
 * 
 */
class MySendCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private BonusMsgMySendFragment fragment;

	MySendCheckedListener(BonusMsgMySendFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * CheckBox按钮状态改变事件
	 * 
	 * @param isChecked
	 *            true:被选中
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.selectAll(isChecked);
	}

}
