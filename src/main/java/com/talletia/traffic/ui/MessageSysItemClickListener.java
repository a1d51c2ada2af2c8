/*
 * Reacts to taps in the system message list. Rows whose read flag is "2" are ignored, and rows
 * flagged "1" store their position in pageIndex and call updateClickedStatus. Taps in other lists
 * and other flag values do nothing.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.traffic.R;

class MessageSysItemClickListener implements AdapterView.OnItemClickListener {
	
	final MessageSysActivity activity;
	
	MessageSysItemClickListener(MessageSysActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(parent.getId()) {
			case R.id.message_sys_listview:
				if ("2".equals((activity.dataList.get(position).getIsread())))
				{
					return;
				}
				// 消息未查看需要更新已查看状态
				if("1".equals((activity.dataList.get(position).getIsread())))
				{
					// pageIndex is set first, because MessageDetailLoader reads the message at
					// that index.
					activity.pageIndex = position;
					activity.updateClickedStatus();
				}
				break;
			default:
				break;
		}
	}

}
