/*
 * Shows the results that ModifyPasswordThread and VerifyCodeThread send back. Code 0 is the
 * password change (arg1 0 success, 1 failure), 1 a number that fails to parse, 2 a number outside
 * the whitelist, and 3 the verification code request (arg1 0 success, 1 failure). Every message
 * first dismisses the loading dialog.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.AppSession;

import java.text.SimpleDateFormat;
import java.util.Locale;

class ModifyPasswordHandler extends Handler {
	
	final ModifyPasswordActivity activity;
	
	ModifyPasswordHandler(ModifyPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg)  
    {  
		LoadingDialog.getInstance(activity)
			.dismissLoading();
		ResponseInfo info = (ResponseInfo) msg.obj;
        // Falls back to the request-failed text when obj is null or has no description; codes 1
        // and 2 arrive as empty messages, so obj is null for them.
        final String description = ( info == null || info.getDescription() == null )?
        		activity.getResources().getString(R.string.request_failed_tip):
        			info.getDescription();
        switch (msg.what)  
        {  
	        case 0:
	        	if(msg.arg1 == 0){
	        		Toast.makeText(activity, 
							description + ",请先登录",
							Toast.LENGTH_SHORT).show();
    				// On success, lastNumber goes into the session and back to the caller as the
    				// phoneNumber extra with result code 1003, before the screen closes.
    				AppSession session = AppSession.getInstance();
    				session.setAccessToken(activity.lastNumber);
    				Intent intent = new Intent();
    				Bundle bundle = new Bundle();
    				bundle.putString("phoneNumber", activity.lastNumber);
    				intent.putExtras(bundle);
    				activity.setResult(1003, intent);
    				activity.finish();
	        	}else if(msg.arg1 == 1){
	        		Toast.makeText(activity, description,
							Toast.LENGTH_SHORT).show();
	        	}
	        	break;
	        case 1:
	        	Toast.makeText(activity, "手机号码格式错误！",
						Toast.LENGTH_SHORT).show();
	    		break;
	        case 2:
	        	Toast.makeText(activity, "请使用示例运营商手机号码",
						Toast.LENGTH_SHORT).show();
	    		break;  
	        case 3: 
	        	//获取验证码
	        	if(msg.arg1 == 0){
	        		// The code field and apply button are enabled only after a code has been sent.
	        		activity.codeEdit.setEnabled(true);
                    activity.applyButton.setEnabled(true);
	        		Toast.makeText(activity, 
							"获取验证码成功，请注意短信接收",
							Toast.LENGTH_SHORT).show();
	        		// The empty pattern is replaced at once; the log records the send time in the
	        		// applied pattern.
	        		SimpleDateFormat formatter = new SimpleDateFormat("",Locale.SIMPLIFIED_CHINESE);
	        		formatter.applyPattern("yyyy年MM月dd日 HH时mm分ss秒");
	        		Log.e("traffic.dev", "修改密码验证码-->" + formatter.format(System.currentTimeMillis()));
	        	}else if(msg.arg1 == 1){
	        		Toast.makeText(activity, description,
							Toast.LENGTH_SHORT).show();
	        	}
	        	break;
        }  
    }
}
