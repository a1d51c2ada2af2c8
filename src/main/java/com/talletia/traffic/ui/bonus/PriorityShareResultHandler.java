/*
 * Receives the share query and share update results on the UI thread, where
 * ShareClickListener.onClick creates it, and updates the contact dialog. Every message first
 * dismisses the loading indicator. Message 0 carries the query result: it opens the dialog, saves
 * the card's current share numbers into the adapter and pre-selects them. Message 1 carries the
 * update response, and messages 2 and 3 carry the rejected number.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyBonusShare;
import com.talletia.traffic.beans.MyBonusShareItem;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.util.PhoneNumberUtil;

/**
 * 分享查询结果事件处理器
 */
class PriorityShareResultHandler extends Handler {

	final ShareClickListener clickListener;
	final ContactSelectDialog dialog;
	
	PriorityShareResultHandler(ShareClickListener clickListener, ContactSelectDialog dialog) {
		super();
		this.clickListener = clickListener;
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Dismissed before the switch, so this also happens for unknown codes.
		LoadingDialog.getInstance((Activity) clickListener.adapter.context).dismissLoading();
		switch(msg.what) {
		case 0: { // 分享查询
			dialog.confirmButton.setText(R.string.ok);
			// show dialog
			if (msg.obj != null) {
				// Only a non-null result opens the dialog; a failed query just logs.
				dialog.titleView.setText(R.string.contact_dialog_title_family_share);
				dialog.dialog.show();
				// Each number is saved without its country code and followed by a comma, e.g.
				// "A,B,". PriorityShareBindThread relies on that trailing comma when it strips
				// still-selected numbers.
				StringBuilder userNumBuilder = new StringBuilder();
				// A null share list still saves an empty string for the card, so a later confirm
				// treats the card as having no saved numbers.
				if(((MyBonusShare) msg.obj).getSharelist() != null) {
					for (MyBonusShareItem item : ((MyBonusShare) msg.obj).getSharelist()) {
						userNumBuilder.append(PhoneNumberUtil.getInstance()
							.removeCountryCode(item.getSharenumber())).append(",");
					}
				}
				// 保存当前卡的共享号码
				clickListener.adapter.cardShareNumbers.put(clickListener.cardPackage.getCardId(), userNumBuilder.toString());
				
				// 对话框绑定服务端返回的数据
				clickListener.adapter.bindShareItems(((MyBonusShare) msg.obj).getSharelist(), dialog);
			} else {
				Log.i("hx.sun", "家庭分享卡查询失败");
			}
			return;
		}
		case 1: // 分享设置
			// Closes the dialog whatever the outcome, and a null response closes it without a
			// toast. Result code 0 is success; any other code shows the server's description.
			dialog.dialog.dismiss();
			if(msg.obj != null) {
				ResponseInfo responseInfo = (ResponseInfo) msg.obj;
				if(responseInfo.getRltCode() == 0) {
					Toast.makeText(clickListener.adapter.context, 
							R.string.family_share_success, 
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(clickListener.adapter.context, 
							responseInfo.getDescription(), 
							Toast.LENGTH_SHORT).show();
				}
			}
			return;
		// Codes 2 and 3 leave the dialog open so the selection can be corrected.
		case 2: // 若手输的号码中包含自己的号码
			Toast.makeText(clickListener.adapter.context, (String) msg.obj + 
					clickListener.adapter.context.getResources().getString(R.string.family_share_phone_self_err), 
					Toast.LENGTH_SHORT).show();
			return;
		case 3: // 若手输的号码中的号码格式有错误
			Toast.makeText(clickListener.adapter.context, (String) msg.obj + 
					clickListener.adapter.context.getResources().getString(R.string.family_share_phone_format_err), 
					Toast.LENGTH_SHORT).show();
			return;
		}
	}

}
