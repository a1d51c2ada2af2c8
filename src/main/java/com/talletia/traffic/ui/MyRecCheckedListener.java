/*
 * Forwards each checked-state change of the attached button to the received-bonus fragment's
 * updateSelectStatus3, passing the new checked value as it is.
 */
package com.talletia.traffic.ui;

import android.widget.CompoundButton;

/**
 * 自定义checkBox控件的监听器
 * 
 */
class MyRecCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private BonusMsgMyRecFragment fragment;

	MyRecCheckedListener(BonusMsgMyRecFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * CheckBox按钮状态改变事件
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		fragment.updateSelectStatus3(checked);
	}

}
