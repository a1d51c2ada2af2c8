/*
 * Runs the family-share update off the UI thread. It turns the selected contacts into a
 * comma-joined bind list with the country code prefixed and works out which previously saved
 * numbers were deselected. It then sends both lists to setFamilyShare and posts the response to
 * the adapter's shareHandler as message 1. A number that cannot be parsed (message 3) or that
 * equals the local number (message 2) stops the run before anything is sent.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.Iterator;
import java.util.List;

/**
 * 分享绑定线程
 */
class PriorityShareBindThread extends Thread {

	final PriorityShareConfirmListener confirmListener;
	final boolean hasInput;
	final String inputText;
	final List contacts;
	final String countryCode;
	
	PriorityShareBindThread(PriorityShareConfirmListener confirmListener, boolean hasInput, String inputText, List contacts, String countryCode) {
		super();
		this.confirmListener = confirmListener;
		this.hasInput = hasInput;
		this.inputText = inputText;
		this.contacts = contacts;
		this.countryCode = countryCode;
	}
	
	@Override
	public void run() {
		
		// inputText is the saved, comma-terminated string of current share numbers; without it
		// nothing gets unbound.
		String userNumUnBind = hasInput ? new String(inputText.trim()) : "";
		String oldUnbindUsers = userNumUnBind;
		StringBuilder userNumBind = new StringBuilder();
		StringBuilder unbind = new StringBuilder();
		
		for (Iterator<ContactBean> iter = contacts.iterator(); iter.hasNext();) {
			ContactBean contact = iter.next();
			String number = contact.getNumber();
			// 手机号码去掉86
			String number86 = PhoneNumberUtil.getInstance().removeCountryCode(number);
			
			// The run stops at the first bad number, so earlier valid contacts are not sent
			// either.
			if (number86 == null) {
				// 号码格式错误，不能解析
				Log.i("hx.sun", number + " phoneNumberRemove86 return null");
				Message tipsMessage = confirmListener.clickListener.adapter.shareHandler.obtainMessage(3);
				tipsMessage.obj = contact.getNumber();
				confirmListener.clickListener.adapter.shareHandler.sendMessage(tipsMessage);
				return;
			}
			
			// The local number is compared in both its bare and its prefixed form.
			if (number86.equals(confirmListener.clickListener.adapter.phoneNumber) || (countryCode + number86).equals(confirmListener.clickListener.adapter.phoneNumber)) {
				// 分享的手机号码不能包含自己
				Message tipsMessage = confirmListener.clickListener.adapter.shareHandler.obtainMessage(2);
				tipsMessage.obj = contact.getNumber();
				confirmListener.clickListener.adapter.shareHandler.sendMessage(tipsMessage);
				return;
			}
			
			// 要绑定的分享用户列表
			if (userNumBind.length() > 0) {
				userNumBind.append(",").append(countryCode).append(number86);
			} else {
				userNumBind.append(countryCode).append(number86);
			}
			// 要解绑的分享用户列表
			// 剔除仍被选中的号码
			if(oldUnbindUsers != null && !"".equals(oldUnbindUsers) && oldUnbindUsers.contains(number86)) {
				// With prefix "cc", saved "A,B," and selected contacts A and C give bind "ccA,ccC"
				// and leave "B," here, which becomes unbind "ccB" below.
				oldUnbindUsers = oldUnbindUsers.replace(number86 + ",", "");
			}
		}
		
		// 若用户列表中有号码被取消，则解绑
		if(oldUnbindUsers != null && !"".equals(oldUnbindUsers)) {
			// Skips the empty piece left by the trailing comma.
			for(String unbindUser : oldUnbindUsers.split(",")) {
				if(!"".equals(unbindUser.trim())) {
					if(unbind.length() > 0) {
						unbind.append(",").append(countryCode).append(unbindUser);
					} else {
						unbind.append(countryCode).append(unbindUser);
					}
				}
			}
		}
		
		Log.i("hx.sun" , "确认 设置 userNumBind : " + userNumBind);
		Log.i("hx.sun" , "确认 设置 userNumUnBind : " + unbind);
		
		ResponseInfo responseInfo = DataSourceFactory.getDataSource().setFamilyShare(confirmListener.clickListener.adapter.phoneNumber , confirmListener.clickListener.cardPackage.getCardId(), 
				confirmListener.clickListener.cardPackage.getCardPin(), String.valueOf(confirmListener.clickListener.cardPackage.getMaxLimt()), 
				new String(userNumBind.toString()) , new String(unbind.toString()));
		
		Message ok = confirmListener.clickListener.adapter.shareHandler.obtainMessage(1);
		ok.obj = responseInfo;
		confirmListener.clickListener.adapter.shareHandler.sendMessage(ok);
	}

}
