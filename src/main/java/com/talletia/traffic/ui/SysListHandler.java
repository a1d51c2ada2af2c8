/*
 * Applies background results to the system-message screen on the handler's thread, and dismisses
 * the loading dialog first for every message. what 13 carries a newly loaded list. That list
 * either shows the empty layout or creates or refreshes the SysMessageAdapter and then calls the
 * fragment's callback. what 14 carries the reply that SysMarkReadThread sends.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.TrafficMessageSys;
import com.talletia.traffic.ui.bonus.SysMessageAdapter;

import java.util.List;

class SysListHandler extends Handler {

	private BonusMsgSysFragment fragment;

	SysListHandler(BonusMsgSysFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 处理handler发来的消息
	 */
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(fragment.hostActivity).dismissLoading();
		switch (msg.what) {
		case 13:
			// obj must be a List of TrafficMessageSys or null, as SysLoadThread sends; it replaces
			// sysList before any check.
			fragment.sysList = (List<TrafficMessageSys>) msg.obj;

			// 刷新出新来的消息列表
			if (fragment.sysList == null || fragment.sysList.size() == 0) {
				fragment.messageListView.setVisibility(View.GONE);
				fragment.messageListView.setAdapter(null);
				// A null adapter makes SysModeHandler ignore mode changes until a non-empty list
				// arrives, and makes the next load build a fresh adapter.
				fragment.adapter = null;
				// 无消息时显示提示图片信息
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				// A null list shows the conn_failed image, and an empty list shows
				// message_sys_empty.
				if (fragment.sysList == null) {
					fragment.emptyImage.setImageDrawable(fragment.hostActivity.getResources().getDrawable(
							R.drawable.conn_failed));
				} else {
					fragment.emptyImage.setImageDrawable(fragment.hostActivity.getResources().getDrawable(
							R.drawable.message_sys_empty));
				}
				return;
			} else {
				if (fragment.adapter == null) { // 创建Adapter
					fragment.adapter = new SysMessageAdapter(fragment.hostActivity, fragment.sysList,
							fragment.selectTipText, fragment.confirmText, fragment.selectAllCheckBox);
					fragment.messageListView.setAdapter(fragment.adapter);// 为List设置Adapter
					if (!fragment.messageListView.isShown()) {
						fragment.messageListView.setVisibility(View.VISIBLE);
					}
				} else {
					// 刷出消息列表
					if (fragment.sysList != null) {
						fragment.adapter.setMessages(fragment.sysList);
						fragment.adapter.notifyDataSetChanged();
						if (!fragment.messageListView.isShown()) {
							fragment.messageListView.setVisibility(View.VISIBLE);
						}
					}
				}
				// onComplete runs only after a non-empty list is shown, because the empty and null
				// paths return before it.
				fragment.callback.onComplete();
			}

			break;

		case 14:
			// Code 14 carries the mark-read result for clickedSysPosition; only rltcode "0" sets
			// that item's isread to "2".
			TrafficMessageSys data = (TrafficMessageSys) msg.obj;
			if (data.getRltcode() != null && "0".equals(data.getRltcode())) {
				Log.e("kfeng", "com.talletia.traffic.ui.MessageSysActivity.updateListData() 后台返回正确结果 1");
				// clickedSysPosition must still index the same list that the item click used.
				fragment.sysList.get(fragment.clickedSysPosition).setIsread("2");
				// Giving the list back and notifying redraws that row with its new read state;
				// onComplete then runs just as after a load.
				fragment.adapter.setMessages(fragment.sysList);
				fragment.adapter.notifyDataSetChanged();
				fragment.callback.onComplete();
			} else if ("9999".equals(data.getRltcode())) {

				// A "9999" result is only logged and leaves the list and callback untouched; any
				// other code is passed over without a log.
				Log.e("kfeng", "the result of clickSystemMessage action return 9999");

			}

			break;
		default:
			break;
		}
	}

}
