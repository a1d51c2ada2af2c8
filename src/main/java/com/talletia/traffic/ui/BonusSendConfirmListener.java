/*
 * Checks the recipient selection when the picker's confirm button is pressed. Only if every check
 * passes does it close the picker and start the send. Each failed check shows a toast and returns,
 * leaving the picker open so the selection can be corrected.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class BonusSendConfirmListener implements OnClickListener {
	final BonusSendClickListener owner;
	BonusSendConfirmListener(BonusSendClickListener owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		
		if(owner.activity.senderId == null){
			Toast.makeText(owner.activity, "登录号码无效，请重新登录！", Toast.LENGTH_SHORT).show();
			return;
		}
		if(owner.activity.recipientList.selectedContacts == null
				|| owner.activity.recipientList.selectedContacts.size() == 0){
			Toast.makeText(owner.activity, "请先选择要发送的联系人", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(owner.activity.recipientList.hasDuplicateNumber()){
	    	Toast.makeText(owner.activity.getApplicationContext(), "亲，收件人中不能有重复号码的哦！", Toast.LENGTH_LONG).show();
	    	return;
	    }
		// In free-charge mode the user's own number (userId) may not be a recipient, and the
		// number of recipients must equal the pack's real bonus count.
		if(owner.activity.isFreeCharge){//流量直接到账模式下的判断
    		if(owner.activity.recipientList.containsNumber(owner.activity.userId)){
    			Toast.makeText(owner.activity.getApplicationContext(), "亲，您选择了流量直接到账模式，是不可以发给自己的哦！", Toast.LENGTH_LONG).show();
    			return;
    		}else{
    			int selectedNum = owner.activity.recipientList.selectedContacts.size();
    			int totalNum = 0;
    			// With no bonus pack or a count of 0, totalNum stays 0, so any selection (already
    			// known to be non-empty) is refused as too many. Example: with a count of 3,
    			// picking 2 shows the not-full toast, picking 4 shows the too-many toast, and only
    			// exactly 3 passes.
    			if(owner.activity.bonusPack != null && owner.activity.bonusPack.getRealbonusnum() != 0){
    				totalNum = owner.activity.bonusPack.getRealbonusnum();
    			}
    			if(selectedNum < totalNum){
    				Toast.makeText(owner.activity.getApplicationContext(), 
    						"亲，还没选满呢，您在流量直接到账模式下分装的" + totalNum + "个红包，要发给 " + totalNum +"个好友哦！", Toast.LENGTH_LONG).show();
        			return;
    			}else if (selectedNum > totalNum){
    				Toast.makeText(owner.activity.getApplicationContext(), 
    						"亲，人数多啦，您在流量直接到账模式下分装的" + totalNum + "个红包，只能发给 " + totalNum +"个好友哦！", Toast.LENGTH_LONG).show();
        			return;
    			}
    		}
    	}
    	owner.activity.recipientList.dialog.dismiss();
    	owner.activity.sendBonus();
	}

}
