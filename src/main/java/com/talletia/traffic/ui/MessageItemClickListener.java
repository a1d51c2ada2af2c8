/*
 * Opens a detail screen for the tapped row of the received or sent bonus list, chosen by the
 * ListView's id. The position indexes straight into the activity's recBonusList or sendBonusList,
 * so those fields must hold the same list the adapter is showing, as MessageHandler keeps them.
 * Taps on any other list do nothing.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.traffic.R;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageActivity activity;

	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(parent.getId()) {
		case R.id.message_rec_listview:
			//我收到的红包
			Log.i("dev.log", "点击 红包消息-我收的   msgIndex：" + activity.recBonusList.get(position).getMsgindex());
			// For a received bonus, the bonus id goes under "bonusId" and the current user is
			// passed as the receiver.
			Intent pIntent = new Intent(activity, BonusDetailRActivity.class);
			pIntent.putExtra("bonusId", activity.recBonusList.get(position).getBonusid());
			pIntent.putExtra("receivenumber", activity.userAccount);
			pIntent.putExtra("sendername", activity.recBonusList.get(position).getSendName());
			pIntent.putExtra("sendernumber", activity.recBonusList.get(position).getSendnumber());
			pIntent.putExtra("msgIndex", activity.recBonusList.get(position).getMsgindex());
			pIntent.putExtra("isRecive", activity.recBonusList.get(position).getIsreceive());
			activity.startActivity(pIntent);
			break;
			
		case R.id.message_send_listview:
			//我发送的红包
			Intent sIntent = new Intent(activity, SenderBonusDetailsActivity.class);
			// The sent-bonus screen gets the id under "bonusid" in lower case, and the current
			// user as the sender.
			sIntent.putExtra("bonusid", activity.sendBonusList.get(position).getBonusid());
			sIntent.putExtra("sendnumber", activity.userAccount);
			sIntent.putExtra("msgIndex", activity.sendBonusList.get(position).getMsgindex());
			activity.startActivity(sIntent);
			break;
		}
	}
	
}
