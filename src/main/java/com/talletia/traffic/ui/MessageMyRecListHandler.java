/*
 * Renders the received-bonus list for the batch-operation screen when a code-11 message arrives,
 * after always dismissing the loading dialog. Null means the load failed and shows a
 * connection-failed image; an empty list shows a toast and an empty-state image; both hide the
 * list and drop the adapter. A non-empty list builds the adapter once, wiring in the select-tip
 * text, the confirm button and the select-all checkbox, and later results update it in place.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.ui.bonus.MessageMyRecAdapter;

import java.util.List;

class MessageMyRecListHandler extends Handler {
	final MessageMyRecActivity activity;
	
	MessageMyRecListHandler(MessageMyRecActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(activity).dismissLoading();
		switch(msg.what) {
		case 11:
			activity.recBonusList = (List<TrafficMessageRecBonus>) msg.obj;

			if (activity.recBonusList == null || activity.recBonusList.size() == 0) {
				activity.recListView.setVisibility(View.GONE);
				activity.recListView.setAdapter(null);
				activity.recBonusAdapter = null;
				activity.emptyLayout.setVisibility(View.VISIBLE);
				if (activity.recBonusList == null) {
					activity.emptyImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.conn_failed));
				} else {
					Toast.makeText(activity.getApplicationContext(), "呃，一个红包都木有~，赶快索要吧", Toast.LENGTH_SHORT).show();
					activity.emptyImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.message_sys_empty));
				}
			} else {
				if (activity.recBonusAdapter == null) {
					activity.recBonusAdapter = new MessageMyRecAdapter(activity, activity.recBonusList, 
																		 activity.selectTipText, 
																		 activity.operationConfirmButton, 
																		 activity.allSelectCheckBox);
					activity.recListView.setAdapter(activity.recBonusAdapter);
					// An earlier empty or failed load may have hidden the list, so it is made
					// visible again here and in the update branch.
					if (!activity.recListView.isShown()) activity.recListView.setVisibility(View.VISIBLE);
				} else {
					if (activity.recBonusList != null) {
						activity.recBonusAdapter.setBonuses(activity.recBonusList);
						activity.recBonusAdapter.notifyDataSetChanged();
						if (!activity.recListView.isShown()) activity.recListView.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
			
		}
	}
}
