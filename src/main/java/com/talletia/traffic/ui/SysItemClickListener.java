/*
 * Starts marking a system message as read when its row is tapped. Row 0 is ignored, and row n
 * reads sysList entry n - 1. An isread of "2" does nothing. "1" records the index and calls
 * updateClickedStatus. Any other value, null included, is ignored.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.traffic.R;

/**
 * 自定义列表中每个Item点击事件监听器
 * 
 */
class SysItemClickListener implements AdapterView.OnItemClickListener {

	private BonusMsgSysFragment fragment;

	SysItemClickListener(BonusMsgSysFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 列表Item点击回调方法
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (position == 0) {
			// 位置0不做处理
			return;
		}

		int msgIndex = position - 1;
		switch (parent.getId()) {

		case R.id.message_sys_listview:

			if ("2".equals(fragment.sysList.get(msgIndex).getIsread())) {

				return;
			} else if ("1".equals(fragment.sysList.get(msgIndex).getIsread())) {
				// This index must be set before updateClickedStatus; SysMarkReadThread and the
				// what 14 branch of SysListHandler both read it.
				fragment.clickedSysPosition = msgIndex;
				fragment.updateClickedStatus();// 标记已读

			}
			break;

		default:
			break;
		}
	}

}
