/*
 * Requests a verification code for the adapter's phone number on a background thread and reports
 * the result through the message notifier.
 */
package com.talletia.traffic.ui.bonus;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class AuthCodeRequestThread extends Thread{

	final AuthCodeClickListener owner;
	
	AuthCodeRequestThread(AuthCodeClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run(){
		ResponseInfo response = DataSourceFactory.getDataSource().requestAuthCode(owner.owner.phoneNumber, 2);
		if(response==null||response.getRltCode()!=0){
			String message = owner.owner.context.getResources().getString(R.string.authcode_request_null);
			// Without a response the generic request-failed text is shown; otherwise the server
			// description is shown with its result code in brackets.
			if(response!=null){
				message = response.getDescription()+"("+response.getRltCode()+")";
			}
			owner.owner.messageNotifier.postMessage(1, message, owner.owner.context.getResources().getString(R.string.authcode_title));
		}else{
			owner.owner.messageNotifier.postMessage(0, owner.owner.context.getResources().getString(R.string.authcode_success_tip), null);
		}
	}
}
