/*
 * Receives a page of bonuses for the bonus-result screen on the UI thread; msg.what is the list
 * type, 0 for unreceived and 1 for received. A null list shows the connection-failed image and an
 * empty list shows the empty image, each in place of the list area. Otherwise the list is stored
 * on the activity and bound to that type's adapter, which is created on first use and refreshed
 * after that.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.ReceivedBonusAdapter;
import com.talletia.traffic.ui.bonus.UnreceivedBonusAdapter;

import java.util.List;

class BonusAcceptRltHandler extends Handler {
	
	final BonusAcceptRltActivity activity;
	
	BonusAcceptRltHandler(BonusAcceptRltActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(activity).dismissLoading();
		List list = (List)msg.obj;
		
		// In the null or empty case, the activity's stored list and adapter keep their previous
		// contents.
		if(list == null || list.size() == 0){
			activity.bonusReceiverLayout.setVisibility(View.GONE);
			activity.noneTipLayout.setVisibility(View.VISIBLE);
			if(list == null){
				activity.noneTipImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.conn_failed));
			}else{
				activity.noneTipImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.message_sys_empty));
			}
		}else{
			switch(msg.what){
			case 0:
				activity.unreceivedBonuses = list;
				if(activity.unreceivedAdapter == null){
					activity.unreceivedAdapter = new UnreceivedBonusAdapter(activity, activity.unreceivedBonuses);
					activity.unreceivedList.setAdapter(activity.unreceivedAdapter);
				}else{
					activity.unreceivedAdapter.setBonuses(activity.unreceivedBonuses);
					activity.unreceivedAdapter.notifyDataSetChanged();
				}
				break;
			case 1:
				activity.receivedBonuses = list;
				if(activity.receivedAdapter == null){
					activity.receivedAdapter = new ReceivedBonusAdapter(activity, activity.receivedBonuses);
					activity.receivedList.setAdapter(activity.receivedAdapter);
				}else{
					activity.receivedAdapter.setBonuses(activity.receivedBonuses);
					activity.receivedAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	}
}
