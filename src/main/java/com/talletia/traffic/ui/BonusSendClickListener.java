/*
 * Handles taps on the send screen: back, the send button that opens the recipient picker, and the
 * share button. The first send tap creates the contact dialog and wires its confirm button to the
 * checks in BonusSendConfirmListener. Later taps show the same dialog again and give its side bar
 * a fresh letter overlay. hintOverlay tracks that overlay so the previous one can be taken out of
 * the window.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.util.TrafficConfig;

class BonusSendClickListener implements OnClickListener {
	final BonusSendActivity activity;
	/**
	 * The letter overlay currently added to the window manager, or null before the picker is first
	 * reopened.
	 */
	private TextView hintOverlay;
	BonusSendClickListener(BonusSendActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.priority_back:
        	activity.onBackPressed();
            break;
        case R.id.bonus_send_button:
        	
        	// The dialog is built once and kept on the activity, so the same selectedContacts list
        	// is reused each time it opens.
        	if(activity.recipientList == null) {
        		Log.i("qs.lin","创建选择联系人对话框");
        		activity.recipientList = new ContactSelectDialog(activity);
        		activity.recipientList.confirmButton.setOnClickListener(new BonusSendConfirmListener(this));
            } else {
            	// Each reopen inflates a new letter overlay, adds it to the window in place of the
            	// previous one and hands it to the side bar.
            	activity.recipientList.dialog.show();
            	
            	//加载字母导航栏中间显示的字母的视图
                LayoutInflater inflater = LayoutInflater.from(activity);
                TextView mDialogText = (TextView) inflater.inflate(R.layout.contact_list_position, null);
                mDialogText.setVisibility(View.INVISIBLE);
                
                // The overlay floats above the dialog but takes neither touches nor focus, so the
                // list and side bar underneath keep receiving input.
                LayoutParams lp = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        LayoutParams.TYPE_APPLICATION,
                        LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                
                // The old overlay is removed only while it is still attached, so reopening never
                // stacks these overlays in the window.
                if (hintOverlay != null && hintOverlay.getParent() != null) {
                    activity.recipientList.windowManager.removeView(hintOverlay);
                }
                activity.recipientList.windowManager.addView(mDialogText, lp);
                hintOverlay = mDialogText;
            	activity.recipientList.sideBar.setHintView(mDialogText);
            }
            break; 
        case R.id.share_button:
        	//只构建分享内容，不启动界面
        	Intent share_intent = new Intent("android.intent.action.SEND");
        	share_intent.setType("text/plain");
        	share_intent.putExtra("android.intent.extra.SUBJECT", "分享");
        	// The shared text is the bonus-distribution string, a space, then the bonus URL from
        	// TrafficConfig.
        	String shareUrl = activity.getResources().getString(R.string.change_bonus_distribute) + " " + TrafficConfig.getHongbaoUrl();
        	share_intent.putExtra("android.intent.extra.TEXT", shareUrl);
        	break;
        default:
            break;
		}
	}

}
