/*
 * Renders loader results for the message screen into one of three lists: received bonuses (code
 * 11), sent bonuses (code 12) and system messages (code 13). Every message first dismisses the
 * loading dialog. For each list, null means the request failed and an empty list means there is
 * nothing to show; both hide the list, drop its adapter and show the shared empty-tip layout with
 * different text. A non-empty list builds the adapter on first use and afterwards swaps new data
 * into the existing adapter.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.ui.bonus.MessageMySendAdapter;
import com.talletia.traffic.ui.bonus.MessageMyRecAdapter;
import com.talletia.traffic.ui.bonus.SysMessageAdapter;

import java.util.List;

class MessageHandler extends Handler {
	final MessageActivity activity;
	
	MessageHandler(MessageActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(activity).dismissLoading();
		// A null result also gets this generic failure toast, on top of the tab-specific failure
		// text set in the case below.
		if (msg.obj == null) {
			Toast.makeText(activity, activity.getString(R.string.request_failed_tip), Toast.LENGTH_SHORT).show();
		}
		// Any code other than 11, 12 or 13 stops after the loading dismiss and the null check.
		switch(msg.what) {
		case 11:
			activity.recBonusList = (List<TrafficMessageRecBonus>) msg.obj;

			if (activity.recBonusList == null || activity.recBonusList.size() == 0) {
				activity.recListView.setVisibility(View.GONE);
				// Clearing both the view's adapter and the field makes the next non-empty result
				// build a fresh adapter instead of updating a discarded one.
				activity.recListView.setAdapter(null);
				activity.recBonusAdapter = null;
				activity.noneTipLayout.setVisibility(View.VISIBLE);
				if (activity.recBonusList == null) {
					activity.noneTipText.setText("网络似乎不太\n给力，连接失败了...");
				} else {
					Toast.makeText(activity.getApplicationContext(), "呃，一个红包都木有~，赶快索要吧", Toast.LENGTH_SHORT).show();
					activity.noneTipText.setText("呃，一个都木有~ \n快去找小伙伴们索要吧~");
				}
			} else {
				// The first non-empty result creates the adapter; later ones reuse it through
				// setBonuses and notifyDataSetChanged so the ListView redraws.
				if (activity.recBonusAdapter == null) {
					activity.recBonusAdapter = new MessageMyRecAdapter(activity, activity.recBonusList);
					activity.recListView.setAdapter(activity.recBonusAdapter);
				} else {
					if (activity.recBonusList != null) {
						activity.recBonusAdapter.setBonuses(activity.recBonusList);
						activity.recBonusAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		case 12:
			activity.sendBonusList = (List<MyBonusSend>) msg.obj;

			if (activity.sendBonusList == null || activity.sendBonusList.size() == 0) {
				activity.sendListView.setVisibility(View.GONE);
				activity.sendListView.setAdapter(null);
				activity.sendAdapter = null;
				activity.noneTipLayout.setVisibility(View.VISIBLE);
				if (activity.sendBonusList == null) {
					activity.noneTipText.setText("网络似乎不太\n给力，连接失败了...");
				} else {
					Toast.makeText(activity.getApplicationContext(), "看,还没发过红包，小伙伴们怪你小气啦~", Toast.LENGTH_SHORT).show();
					activity.noneTipText.setText("还没发过红包~ \n小伙伴们都等不及了呢");
				}
			} else {
				if (activity.sendAdapter == null) {
					activity.sendAdapter = new MessageMySendAdapter(activity, activity.sendBonusList);
					activity.sendListView.setAdapter(activity.sendAdapter);
				} else {
					if (activity.sendBonusList != null) {
						activity.sendAdapter.setSends(activity.sendBonusList);
						activity.sendAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		case 13:
			// This is a raw List cast, so the elements keep whatever type listSysMessages returns.
			activity.sysMessageList = (List) msg.obj;

			if (activity.sysMessageList == null || activity.sysMessageList.size() == 0) {
				activity.sysListView.setVisibility(View.GONE);
				activity.sysListView.setAdapter(null);
				activity.sysAdapter = null;
				activity.noneTipLayout.setVisibility(View.VISIBLE);
				if (activity.sysMessageList == null) {
					activity.noneTipText.setText("网络似乎不太\n给力，连接失败了...");
				} else {
					Toast.makeText(activity.getApplicationContext(), "暂无系统消息", Toast.LENGTH_SHORT).show();
					activity.noneTipText.setText("空空如也~");
				}
			} else {
				if (activity.sysAdapter == null) {
					activity.sysAdapter = new SysMessageAdapter(activity, activity.sysMessageList);
					activity.sysListView.setAdapter(activity.sysAdapter);
				} else {
					if (activity.sysMessageList != null) {
						activity.sysAdapter.setMessages(activity.sysMessageList);
						activity.sysAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		}
	}
}
