/*
 * Checks the entered number against the whitelist ranges and, on a match, asks the data source to
 * change the password. The whitelist is loaded only while codeObtained is false; the flag is then
 * set, so later runs reuse smsHelper. Results reach the screen as messages to uiHandler: 1 for an
 * unparsable number, 2 for no matching range, and 0 with the response otherwise.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.beans.WhiteListItem;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.Md5Util;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.WhiteListManager;

import java.util.List;

class ModifyPasswordThread extends Thread
{
	
	final ModifyPasswordClickListener owner;

	ModifyPasswordThread(ModifyPasswordClickListener listener) {
		this.owner = listener;
	}
	@Override
    public void run()
    {
    	if(!owner.activity.codeObtained){
            owner.activity.smsHelper = new WhiteListManager(this.owner.activity);
   		 	owner.activity.smsHelper.refreshWhiteList();
		}
		List<WhiteListItem> whiteList = owner.activity.smsHelper.getWhiteList();
    	Long phoneNumber = 0l;
    	// Set before parsing, so even after a failed parse the next run skips the whitelist
    	// refresh.
    	owner.activity.codeObtained = true;
    	try
        {
    		phoneNumber = Long.parseLong(owner.activity.lastNumber);
        }
        catch (NumberFormatException e)
        {
        	owner.activity.uiHandler.sendEmptyMessage(1);
        	e.printStackTrace();
            return;
        }
    	boolean matched = false;
    	for (WhiteListItem item : whiteList){
    		// For whole numbers this is beginsection <= number <= endsection: with range 100..199,
    		// both 100 and 199 match but 200 does not. An empty whitelist never matches.
    		if((phoneNumber + 1) > item.getBeginsection() && (phoneNumber < (item.getEndsection() + 1))){
    			matched = true;
    			break;
    		}
    	}
    	if(!matched){
    		owner.activity.uiHandler.sendEmptyMessage(2);
    	}else{
    		// The number gets a country code, and the password is sent as its MD5 hash.
    		ResponseInfo response = DataSourceFactory.getDataSource().changePassword(
        			PhoneNumberUtil.getInstance().addCountryCode(owner.activity.lastNumber),
        			Md5Util.md5(owner.activity.passwordEdit.getText().toString()));
        	
        	Message msg2 = new Message();
        	msg2.what = 0;
        	msg2.obj = response;
        	// arg1 0 marks result code 0; a null or nonzero response gives arg1 1.
        	if(response!=null && response.getRltCode()==0){
        		msg2.arg1 = 0;
        		owner.activity.uiHandler.sendMessage(msg2);
    		}else{
        		msg2.arg1 = 1;
        		owner.activity.uiHandler.sendMessage(msg2);
    		}
    	}
    	
    }
    
}
