/*
 * Applies a sent-bonus load result on the handler's thread, using what 12 as MySendLoadThread
 * sends it. It dismisses the loading dialog for every message first, whatever its code. It then
 * stores the list in the fragment and either shows the empty layout or creates or refreshes the
 * MessageMySendAdapter.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.ui.bonus.MessageMySendAdapter;

import java.util.List;

class MySendListHandler extends Handler {

	private BonusMsgMySendFragment fragment;

	MySendListHandler(BonusMsgMySendFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 处理handler发来的消息
	 */
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(fragment.hostActivity).dismissLoading();
		switch (msg.what) {
		case 12:
			// obj is cast unchecked, so it must be a List of MyBonusSend or null; it replaces
			// sendList before any check.
			fragment.sendList = (List<MyBonusSend>) msg.obj;
			// 有消息接收，更新消息列表
			if (fragment.sendList == null || fragment.sendList.size() == 0) {
				// 消息为空
				fragment.messageListView.setVisibility(View.GONE);
				fragment.messageListView.setAdapter(null);
				// A null adapter makes the next non-empty load build a fresh one and makes
				// MySendModeHandler ignore mode changes while the list is empty.
				fragment.adapter = null;
				// 无消息时显示提示图片信息
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				// A null list shows the conn_failed image, and an empty list shows
				// message_sys_empty.
				if (fragment.sendList == null) {
					fragment.emptyImage.setImageDrawable(fragment.hostActivity.getResources().getDrawable(
							R.drawable.conn_failed));
				} else {
					fragment.emptyImage.setImageDrawable(fragment.hostActivity.getResources().getDrawable(
							R.drawable.message_sys_empty));
				}
				return;
			} else {
				// The first non-empty load builds the adapter with the tip, confirm and select-all
				// views. Later loads keep that adapter and only swap in the new list before
				// notifying it.
				if (fragment.adapter == null) {

					// 创建Adapter
					fragment.adapter = new MessageMySendAdapter(fragment.hostActivity, fragment.sendList,
							fragment.selectTipText, fragment.confirmText, fragment.selectAllCheckBox);
					// 为List设置Adapter
					fragment.messageListView.setAdapter(fragment.adapter);

					if (!fragment.messageListView.isShown()) {
						fragment.messageListView.setVisibility(View.VISIBLE);
					}

				} else {
					if (fragment.sendList != null) {
						fragment.adapter.setSends(fragment.sendList);
						fragment.adapter.notifyDataSetChanged();
						if (!fragment.messageListView.isShown()) {
							fragment.messageListView.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			break;
		default:
			break;
		}

	}

}
