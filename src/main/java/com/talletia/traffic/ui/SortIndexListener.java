package com.talletia.traffic.ui;

/**
 * 红包排序重新加载页码监听
 */
public interface SortIndexListener {

	/**
	 * 重置排序号
	 */
	void onSortIndexChanged(int pageIndex);
}
