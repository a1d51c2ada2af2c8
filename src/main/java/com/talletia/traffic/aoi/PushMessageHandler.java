/*
 * Receives AoeCallback's messages and acts on each what code. Result codes are logged, and
 * registration failures show a toast and may start a retry. Notification strings are turned into
 * messages for the application handler stored in AoeManager. A notification is parsed into a
 * BonusPack; types 1, 2 and 3 become what 0, 2 and 4 with string fields. Any other type, or a
 * payload that does not parse, sends nothing.
 */
package com.talletia.traffic.aoi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talletia.traffic.beans.BonusPack;
import com.talletia.traffic.bonus.DesCipher;
import com.talletia.traffic.bonus.JsonMapper;
import com.talletia.traffic.bonus.LogUtil;
import com.talletia.traffic.net.ServerRequest;

import java.text.DecimalFormat;

 final class PushMessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		Log.e("zhiwei.zhao", "traffic bonus message push...");
		LogUtil.logDebug("zhiwei.zhao", "traffic bonus message push...");
		switch (msg.what) {
		case 1001:
			// Post responses are only logged.
			int responsecode = msg.getData().getInt("error");
			Log.d("zhiwei.zhao", "ON_POST_RSP:----retcode:" + responsecode);
			LogUtil.logDebug("zhiwei.zhao", "ON_POST_RSP:----retcode:" + responsecode);
			break;
		/*****************************
		 * onInit();
		 ****************************/
		case 1002:
			responsecode = msg.getData().getInt("error");
			Log.d("zhiwei.zhao", "ON_INIT_RSP:----retcode:" + responsecode);
			LogUtil.logDebug("zhiwei.zhao", "ON_INIT_RSP:----retcode:" + responsecode);
			break;
		/***************************
		 * onRegist()
		 **************************/
		case 1003:
			responsecode = msg.getData().getInt("error");
			String jsonPush = msg.getData().getString("token");
			Log.d("zhiwei.zhao", "ON_REG_RSP:----retcode:" + responsecode);
			Log.d("zhiwei.zhao", "ON_REG_RSP:----token:" + jsonPush);		
			LogUtil.logDebug("zhiwei.zhao", "ON_REG_RSP:----retcode:" + responsecode);
			LogUtil.logDebug("zhiwei.zhao", "ON_REG_RSP:----token:" + jsonPush);			
			// postdata is null when the bundle has no buffer entry, which selects the shorter log
			// line below.
			byte[] postdata = msg.getData()
					.getByteArray("buffer");			
			try{
				if (postdata != null) {
					Log.d("zhiwei.zhao", "ON_REG_RSP:----retcode:"
							+ responsecode+"--postdata:"+new String(postdata,"ISO-8859-1"));
					LogUtil.logDebug("zhiwei.zhao", "ON_REG_RSP:----retcode:"
							+ responsecode+"--postdata:"+new String(postdata,"ISO-8859-1"));
				} else
				{
					Log.d("zhiwei.zhao", "ON_REG_RSP:----retcode:"
							+ responsecode);
					LogUtil.logDebug("zhiwei.zhao", "ON_REG_RSP:----retcode:"
							+ responsecode);
				}
				// Any code other than 200 shows a toast using AoeManager.context, so init must
				// already have run. For example, 410 both shows the toast and starts a
				// RegistRetryThread given this handler.
				if (200 != responsecode ) {
					Toast.makeText(AoeManager.context, "亲，网络有点不给力哦（"+responsecode+"）", Toast.LENGTH_SHORT).show();
				}
				if(410 == responsecode){
					new RegistRetryThread(this).start();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
		/***********************************
		 * onNotifyData()
		 ***********************************/
		case 1006:
			String buffer = msg.getData().getString("buffer");
			
			Log.e("zhiwei.zhao", "ON_NOTI_DATA:----buffer:" + buffer);	
			LogUtil.logDebug("zhiwei.zhao", "ON_NOTI_DATA:----buffer:" + buffer);		
			
			// JsonMapper is initialized before every parse, as at each parse site in this code.
			JsonMapper.initialize();
			BonusPack pack = JsonMapper.parse(buffer, BonusPack.class, ServerRequest.getFieldMappings(BonusPack.class));
			if(pack==null){return;}
			// A new Message is needed because the looper recycles msg once handleMessage returns.
			Message msg2 = new Message();
			if(1==pack.getType()){
				msg2.what=0;
				Bundle data = new Bundle();
				String bonusid = pack.getBonusid();
				String sendnumber = pack.getSendnumber();
				// Replaces $ with 月 and # with 日; for example 5$20# becomes 5月20日.
				String deadline = pack.getDeadline().replace("$", "月").replace("#", "日");
				String receivenum = pack.getReceivenum();
				// Both values are hex strings decrypted by DesCipher. If bonusid fails, sendnumber
				// is not attempted, and the undecrypted strings are sent as they are.
				try{
					DesCipher des = new DesCipher();
					Log.i("zhiwei.zhao", "bonusid before decrypt:" + bonusid);
					LogUtil.logDebug("zhiwei.zhao", "bonusid before decrypt:" + bonusid);
					bonusid = des.decryptFromHex(bonusid);
					Log.i("zhiwei.zhao", "bonusid after decrypt:" + bonusid);
					LogUtil.logDebug("zhiwei.zhao", "bonusid after decrypt:" + bonusid);
					
					Log.i("zhiwei.zhao", "sendnumber before decrypt:" + sendnumber);
					LogUtil.logDebug("zhiwei.zhao", "sendnumber before decrypt:" + sendnumber);
					sendnumber = des.decryptFromHex(sendnumber);
					Log.i("zhiwei.zhao", "sendnumber after decrypt:" + sendnumber);
					LogUtil.logDebug("zhiwei.zhao", "sendnumber after decrypt:" + sendnumber);
				}catch(Exception e){
					// no need to process
				}
				data.putString("bonusid", bonusid);
				data.putString("sendnumber", sendnumber);
				data.putString("deadline", deadline);
				data.putString("receivenum", receivenum);

				msg2.setData(data);
				// messageHandler is whatever Handler was last passed to AoeManager.init.
				AoeManager.messageHandler.sendMessage(msg2);
				
			}else if(2==pack.getType()){
				msg2.what=2;
				Bundle data = new Bundle();
				double pricevalue = pack.getPricevalue();
				String volumn = pack.getVolumn();
				String receivenum = pack.getReceivenum();
				
				// Converts the amount from hundredths to a two-decimal string; for example 1250
				// gives 12.50.
				data.putString("pricevalue", new DecimalFormat("0.00").format(pricevalue/100.0).toString());
				data.putString("volumn", volumn);
				data.putString("receivenum", receivenum);
				msg2.setData(data);

				AoeManager.messageHandler.sendMessage(msg2);
			}else if(3==pack.getType()){
				msg2.what=4;
				Bundle data = new Bundle();
				String flag = pack.getFlag();
				String leftVolume = pack.getLeftVolume();
				String msgStr = pack.getMessage();
				data.putString("flag", flag);
				data.putString("leftVolume", leftVolume);
				data.putString("message", msgStr);
				msg2.setData(data);

				AoeManager.messageHandler.sendMessage(msg2);
			}else if(4==pack.getType()){
				// no need to process
			}
			break;
		/******************************
		 * onUnRegist()
		 ******************************/
		case 1005:
			responsecode = msg.getData().getInt("error");
			Log.d("zhiwei.zhao", "ON_UNREG_RSP:----retcode:" + responsecode);
			LogUtil.logDebug("zhiwei.zhao", "ON_UNREG_RSP:----retcode:" + responsecode);
			break;
		/*******************************
		 * onChgPushState()
		 *******************************/
		case 1004:
			responsecode = msg.getData().getInt("error");
			Log.d("zhiwei.zhao", "ON_PUSH_RSP:----retcode:" + responsecode);
			LogUtil.logDebug("zhiwei.zhao", "ON_PUSH_RSP:----retcode:" + responsecode);
			break;
		// Replaces the service with a new instance and registers the app again.
		case 100:
			AoeManager.reregister();
			break;
		default:
			break;
		}
	}
}
