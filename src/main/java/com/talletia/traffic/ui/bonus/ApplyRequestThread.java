/*
 * Sends the card order for the selected type on a background thread and posts the outcome through
 * the adapter's message notifier. A result code of 0 posts the success tip; anything else posts an
 * error under the apply title.
 */
package com.talletia.traffic.ui.bonus;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class ApplyRequestThread extends Thread{

	final ApplyConfirmClickListener owner;
	
	ApplyRequestThread(ApplyConfirmClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run(){
		ResponseInfo response = DataSourceFactory.getDataSource().applyForCard(owner.owner.owner.phoneNumber, owner.owner.cardType, "authcode");
		if(response==null||response.getRltCode()!=0){
			String message = owner.owner.owner.context.getResources().getString(R.string.package_request_null);
			// A null response keeps the generic text; a response with a nonzero code shows its
			// description with the code in brackets, so a code of 3 gives description(3).
			if(response!=null){
				message = response.getDescription()+"("+response.getRltCode()+")";
			}
			owner.owner.owner.messageNotifier.postMessage(1, message, owner.owner.owner.context.getResources().getString(R.string.card_apply_title));
		}else{
			owner.owner.owner.messageNotifier.postMessage(0, owner.owner.owner.context.getResources().getString(R.string.card_apply_success_tip), null);
		}
	}
}
