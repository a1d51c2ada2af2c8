/*
 * Shows the weekly new card types fetched by WeekNewLoadThread. It dismisses the loading dialog,
 * then for message 0 either shows a network-failure toast when the list is null or binds a new
 * CardTypeAdapter over the list to the week list view.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.ui.bonus.CardTypeAdapter;

import java.util.ArrayList;

class WeekNewHandler extends Handler {
	final BonusWeekNewActivity activity;

	WeekNewHandler(BonusWeekNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(activity).dismissLoading();
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.cardTypes = (ArrayList) msg.obj;
			if (activity.cardTypes == null) {
				Toast.makeText(activity.getApplicationContext(), "网络似乎不太给力，连接失败了...", Toast.LENGTH_SHORT).show();
				return;
			}
			// A new adapter is built each time, replacing any earlier one on the list view.
			activity.weekAdapter = new CardTypeAdapter(activity, activity.cardTypes);
			activity.weekListView.setAdapter(activity.weekAdapter);
			break;
		}
	}
}
