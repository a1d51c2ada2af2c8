/*
 * Turns send outcomes into UI on the handler's thread. Message 1 clears the loading dialog, the
 * picker and the animation view; 2 reports success; 3 reports recipients the server rejected. The
 * dialogs it builds give their buttons to the BonusSuccess and BonusFailed listeners, which reach
 * the activity through this handler. Other message codes do nothing.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.util.TrafficConfig;

class BonusSendHandler extends Handler{
	final BonusSendActivity activity;
	BonusSendHandler(BonusSendActivity activity){
		this.activity=activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
		case 1:
			LoadingDialog.getInstance(activity).dismissLoading();
			activity.recipientList.dialog.dismiss();
			if(activity.animView.isShown()){
				activity.animView.setVisibility(View.GONE);
			}
			break;
		// For a successful send, isSent is recorded and the animation hidden. A dialog then offers
		// a choice: go back to the bonus home or open the bonus detail. Tapping outside the dialog
		// does not close it.
		case 2:
			activity.isSent = true;
			activity.hideAnimation(activity.animView);
			//发送成功后，弹出成功提示
			final Dialog successDialog = new Dialog(activity, R.style.alertdialog);
			successDialog.setCanceledOnTouchOutside(false);
			successDialog.setContentView(R.layout.alert_dialog_bonus_success);
			TextView dialog_title_success = (TextView)successDialog.findViewById(R.id.dialog_title);
			TextView dialog_message_success = (TextView)successDialog.findViewById(R.id.dialog_desc);
			Button home = (Button)successDialog.findViewById(R.id.button_concel);
			Button detail =(Button)successDialog.findViewById(R.id.button_confirm);
			dialog_title_success.setText("温馨提示");
			
			// In free-charge mode the text says the request is being processed and points to
			// system messages, instead of to the detail page.
			if(activity.isFreeCharge){
				dialog_message_success.setText("亲，您的发送请求已经开始处理啦~，请稍后到系统消息里查看发送结果~");
			} else {
				dialog_message_success.setText("亲，红包发送成功啦~，快去详情页看看好友抢到了没~");
			}
			
			home.setText("返回");
			home.setOnClickListener(new BonusSuccessHomeListener(this, successDialog));
			detail.setText("查看");
			detail.setOnClickListener(new BonusSuccessDetailListener(this, successDialog));
			successDialog.show();
			//把sign值返给上个页面
			Intent intentSign = new Intent();
	        intentSign.putExtra("sign", "success");
			// Result code 1025 with sign=success reaches the calling activity once this activity
			// finishes.
			activity.setResult(1025, intentSign);
			break;
		case 3:
			//提交号码不属于同一集团弹出对话框
			activity.hideAnimation(activity.animView);
			// msg.obj holds the rejected numbers joined by '$', the same separator BonusSendThread
			// uses; for example "A$B" gives two lines, A and B, in the dialog. Both sides of each
			// comparison have the country code stripped from the front.
			String[] arr = msg.obj.toString().split("\\$");
			StringBuffer address = new StringBuffer();
			String countryCode = TrafficConfig.getCountryCode();
			for(String num: arr){
				if(num.startsWith(countryCode)){
					num = num.replaceFirst(countryCode, "");
				}
				address.append(num).append('\n');
				//return error numbers from server, delete the number in selected list if exist
				int cnt = activity.recipientList.contacts.size();
				String tmpNum;
				// Only the first contact whose stripped number matches is cleared; the break ends
				// the scan, so a second entry with the same number stays selected.
				for(int i = 0; i < cnt; i++){
					tmpNum = activity.recipientList.contacts.get(i).getNumber();
					if(tmpNum != null){
						if(tmpNum.startsWith(countryCode)){
							tmpNum = tmpNum.replaceFirst(countryCode, "");
						}
						if(tmpNum.equals(num)){
							ContactBean contact = activity.recipientList.contacts.get(i);
							// Flag 0 and removal from selectedContacts take the contact out of the
							// selection that the next send reads.
							contact.setFlag(0);
							if(activity.recipientList.selectedContacts.contains(contact)){
								activity.recipientList.selectedContacts.remove(contact);
							}
							activity.recipientList.refreshSelectedTips();
							break;
						}
					}
				}
				
			}
			
			//弹出对话框
			final Dialog dif_group_dialog = new Dialog(activity, R.style.alertdialog);
			dif_group_dialog.setCanceledOnTouchOutside(false);
			dif_group_dialog.setContentView(R.layout.alert_dialog_bonus_failed);
			TextView dialog_title = (TextView)dif_group_dialog.findViewById(R.id.dialog_title);
			TextView desc_text = (TextView)dif_group_dialog.findViewById(R.id.dialog_desc);
			TextView desc_address = (TextView)dif_group_dialog.findViewById(R.id.dialog_desc1);
			Button cancel = (Button)dif_group_dialog.findViewById(R.id.button_concel);
			Button confirm =(Button)dif_group_dialog.findViewById(R.id.button_confirm);
			dialog_title.setText("温馨提示");
			desc_text.setText(activity.getResources().getString(R.string.bonus_send_dif_group));
			desc_address.setText(address);
			cancel.setText("取消");
			cancel.setOnClickListener(new BonusFailedCancelListener(this, dif_group_dialog));
			confirm.setText("继续");
			confirm.setOnClickListener(new BonusFailedContinueListener(this, dif_group_dialog));
			//没有选中号码不可点击继续
			if(activity.recipientList.selectedContacts == null || activity.recipientList.selectedContacts.size() == 0){
				confirm.setClickable(false);
				confirm.setBackgroundResource(R.drawable.button_cancle_style);
				confirm.setPadding(20, 5, 20, 5);
				
				cancel.setBackgroundResource(R.drawable.button_sure_style);
				cancel.setPadding(20, 5, 20, 5);
			}
			
			dif_group_dialog.show();
			break;
		}
    }

}
