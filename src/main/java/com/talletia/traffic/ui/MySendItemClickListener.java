/*
 * Opens the sender bonus detail screen for a tapped row of the sent-bonus list. Row 0 is ignored,
 * and row n reads sendList entry n - 1. That entry's bonusid and msgIndex are passed, along with
 * the fragment's userId under key sendnumber.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.traffic.R;

/**
 * 自定义列表中每个Item点击事件监听器
 * 
 */
class MySendItemClickListener implements AdapterView.OnItemClickListener {

	private BonusMsgMySendFragment fragment;

	MySendItemClickListener(BonusMsgMySendFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 列表Item点击回调方法
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.i("ming.chen", "BonusMsgMySendFragment onItemClick position:" + position);
		if (position == 0) {
			// 位置0不做处理
			return;
		}

		int msgIndex = position - 1;
		// Only message_send_listview is handled; a click from any other adapter view is ignored.
		switch (parent.getId()) {

		case R.id.message_send_listview:

			// 跳转到发送者红包详情页面
			Intent intent = new Intent(fragment.hostActivity, SenderBonusDetailsActivity.class);
			// 传递数据
			intent.putExtra("bonusid", fragment.sendList.get(msgIndex).getBonusid());
			intent.putExtra("sendnumber", fragment.userId);
			intent.putExtra("msgIndex", fragment.sendList.get(msgIndex).getMsgindex());

			fragment.startActivity(intent);

			break;

		default:
			break;
		}
	}

}
