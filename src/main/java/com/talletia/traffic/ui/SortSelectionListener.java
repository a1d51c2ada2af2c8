package com.talletia.traffic.ui;

/**
 * 红包排序选择弹窗监听
 */
public interface SortSelectionListener {

	/**
	 * 取消
	 */
	void onCancel();

	/**
	 * 所选排序项
	 */
	void onSortSelected(int index);

}
