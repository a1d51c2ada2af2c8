/*
 * Handles the header and sort buttons on the bonus-result screen. Sort opens a popup anchored to
 * the sort layout for the visible list, and back defers to the activity. Delete passes the
 * received bonuses to BonusRecRltRecActivity when there are any. Taps on the title are counted to
 * detect a double tap.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;

import java.io.Serializable;

class BonusAcceptRltClickListener implements View.OnClickListener {

	final BonusAcceptRltActivity activity;
	
	BonusAcceptRltClickListener(BonusAcceptRltActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bonus_reciever_sequence_btn :
			if(activity.noneTipLayout.isShown()){
				Toast.makeText(activity, "当前没有需要排序的数据哦~", Toast.LENGTH_SHORT).show();
			}else{
				activity.bonusAdapter.showAt(activity.sequenceLayout, activity.unreceivedList.isShown()?activity.unreceivedPageNo:activity.receivedPageNo, 1);
			}
			break;
		case R.id.head_title:
			// Here unreceivedCount counts title taps and lastTime holds the first tap's time. Two
			// taps less than 500 ms apart scroll the list to the top, e.g. taps at 1000 and 1300
			// ms. Either way, the second tap resets both fields.
			if(activity.unreceivedCount == 0){
				activity.lastTime = System.currentTimeMillis();
				activity.unreceivedCount = activity.unreceivedCount + 1;
			}else if(activity.unreceivedCount == 1){
				if(System.currentTimeMillis() - activity.lastTime < 500){
					activity.scrollToTop();
				}
				
				activity.unreceivedCount = 0;
				activity.lastTime = 0;
			}else{
				Log.d("traffic.debug", "The clickCount is " + activity.unreceivedCount);
				activity.unreceivedCount = 0;
				activity.lastTime = 0;
			}
			break;
		case R.id.head_back :
			activity.onBackPressed();
			break;
		case R.id.head_delete:
			if(activity.receivedAdapter == null || activity.receivedBonuses == null){
				Toast.makeText(activity, "当前没有可操作数据哦~", Toast.LENGTH_SHORT).show();
			}else{
				if(activity.receivedBonuses.size() == 0){
					Toast.makeText(activity, "当前没有可操作数据哦~", Toast.LENGTH_SHORT).show();
				}else{
					Intent deleteIntent = new Intent(activity, BonusRecRltRecActivity.class);
					deleteIntent.putExtra("listcache", (Serializable)activity.receivedBonuses);
					deleteIntent.putExtra("operation_type", 1);
					activity.startActivity(deleteIntent);
				}
				
			}
			break;
		default:
			break;
		}
	}

}
