/*
 * Turns card-binding results into dialogs on the thread that owns this handler. Code 0 shows the
 * pay-result dialog for the controller's account and card type, and the other codes post a message
 * through the controller's dialogHelper.
 */
package com.talletia.traffic.util;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.R;

/**
 * 消息处理
 *
 */
class BindMessageHandler extends Handler{
	
	final CardPayController controller;
	
	BindMessageHandler(CardPayController cardpaycontroller)
	{
		
		this.controller = cardpaycontroller;
	}

	public void handleMessage(Message msg)
    {
		super.handleMessage(msg);
		// Codes 1 and 5 post type 0 with msg.obj as the text and no title. Codes 2, 4 and 6 post
		// type 1 with a title from a string resource. Code 3 posts a fixed prompt to enter the
		// verification code. For 1, 2, 4, 5 and 6, msg.obj must be a String, and unknown codes are
		// ignored.
		switch (msg.what) {
        case 0:
            controller.showPayResultDialog(msg, controller.account, controller.cardType);
            break;

        case 1:
            controller.dialogHelper.postMessage(0, (String) msg.obj, null);
            break;
        case 2:
        	controller.dialogHelper.postMessage(1, (String) msg.obj,
        			controller.activity.getResources().getString(R.string.card_ali_apply_title));
            break;
        case 3:
        	controller.dialogHelper.postMessage(0,"请先填写验证码",null);
        	break;
        case 4:
        	controller.dialogHelper.postMessage(1, (String)msg.obj,
        			controller.activity.getResources().getString(R.string.authcode_title));
        	break;
        case 5:
        	controller.dialogHelper.postMessage(0,(String)msg.obj,null);
        	break;
        case 6:
        	controller.dialogHelper.postMessage(1,(String)msg.obj,
        			controller.activity.getResources().getString(R.string.card_mobile_apply_title));
        	break;
        }
		
    }
	
}
