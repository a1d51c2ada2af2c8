/*
 * Handles the result of an accept-bonus request on the UI thread. It always dismisses the loading
 * dialog first. When the message carries no object, it shows a failure toast. On message code 0x1
 * it passes the activity's bonus details and the response to AcceptSuccessActivity, then closes
 * this screen.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.AcceptBonusResponse;

class AcceptBonusHandler extends Handler {
	
	final AcceptBonusActivity activity;
	
	AcceptBonusHandler(AcceptBonusActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(activity).dismissLoading();
		// A null payload counts as a failed request whatever msg.what holds, so the switch below
		// is skipped entirely.
		if(msg.obj == null){
			Toast.makeText(activity, activity.getResources().getString(R.string.request_failed_tip), Toast.LENGTH_SHORT).show();
			return;
		}
		switch(msg.what){
		case 0x1:
			Intent result = new Intent(activity, AcceptSuccessActivity.class);
			result.putExtra("bonusid", activity.bonusId);
			result.putExtra("sendername", activity.senderName);
			result.putExtra("sendNum", activity.sendNumber);
			result.putExtra("receiveNum", activity.receiveNumber);
			result.putExtra("msgIndex", activity.messageIndex);
			result.putExtra("flag", (AcceptBonusResponse)msg.obj);
			// The "ename" extra is added only when an alias exists, so the next screen sees no
			// such key otherwise.
			if(activity.senderAlias != null){
				result.putExtra("ename", activity.senderAlias);
			}
			activity.startActivity(result);
			activity.finish();
			break;
		default:
			break;
		}
		
	}

}
