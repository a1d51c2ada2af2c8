/*
 * Orders the card type chosen in the order dialog on a background thread, passing the phone number
 * and the trimmed code the user typed. A result code of 0 posts the success tip; a null response
 * or any other code posts an error under the apply title.
 */
package com.talletia.traffic.ui.bonus;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class AuthConfirmThread extends Thread{

	final AuthConfirmClickListener owner;
	
	AuthConfirmThread(AuthConfirmClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run(){
		ResponseInfo response = DataSourceFactory.getDataSource().applyForCard(owner.owner.phoneNumber, owner.owner.selectedType, owner.codeEdit.getText().toString().trim());
		if(response==null||response.getRltCode()!=0){
			String message = owner.owner.context.getResources().getString(R.string.package_request_null);
			if(response!=null){
				message = response.getDescription()+"("+response.getRltCode()+")";
			}
			owner.owner.messageNotifier.postMessage(1, message, owner.owner.context.getResources().getString(R.string.card_apply_title));
		}else{
			owner.owner.messageNotifier.postMessage(0, owner.owner.context.getResources().getString(R.string.card_apply_success_tip), null);
		}
	}
}
