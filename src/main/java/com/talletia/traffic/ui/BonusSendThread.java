/*
 * Sends the request off the UI thread. It joins the selected numbers, builds the BonusSend kept on
 * the activity and calls the data source. The response then goes to the activity right away, or
 * when the send animation ends.
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.beans.BonusSend;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class BonusSendThread extends Thread{
	final BonusSendActivity activity;
	BonusSendThread(BonusSendActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		StringBuffer sb = new StringBuffer();
		// Numbers are joined with '$' and no leading separator, e.g. a, b, c becomes "a$b$c";
		// BonusSendHandler splits rejected numbers on the same character.
		for(int i = 0; i < activity.recipientList.selectedContacts.size(); i++){
			if(i == 0){
				sb.append(activity.recipientList.selectedContacts.get(i).getNumber());
			} else {
				sb.append("$" + activity.recipientList.selectedContacts.get(i).getNumber());
			}
		}
		
		activity.bonusSend = new BonusSend();
		activity.bonusSend.setBonusid(activity.bonusPack.getBonusid());
		activity.bonusSend.setSendnumber(activity.senderId);
		activity.bonusSend.setReceivenumbers(sb.toString().trim());
		
		Log.e("wenbo.sun", "发送红包-->bonusid:" + activity.bonusSend.getBonusid());
		Log.e("wenbo.sun", "发送红包-->sendnumber:" + activity.bonusSend.getSendnumber());
		Log.e("wenbo.sun", "发送红包-->receivenumbers:" + activity.bonusSend.getReceivenumbers());
		
		//根据模式发送请求
		ResponseInfo info;
		// Normal mode calls sendBonus; free-charge mode calls revokeBonus with the same request
		// object.
		if(!activity.isFreeCharge){
			info = DataSourceFactory.getDataSource().sendBonus(activity.bonusSend);//发送请求
		} else {
			info = DataSourceFactory.getDataSource().revokeBonus(activity.bonusSend);
		}
		
		//处理状况
		if(activity.animView.getAnimation() != null && !activity.animView.getAnimation().hasEnded()) {
			activity.animView.getAnimation().setAnimationListener(new BonusSendAnimationListener(this, info));
		} else {
			activity.handleResponse(info);
		}
		
	}

}
