package com.talletia.aoe.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.talletia.aoe.AoeInterface;
import com.talletia.aoe.AoeOnlineService;
import com.talletia.aoe.tool.AoeLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class SmsReceiverAction extends BroadcastReceiver {
	private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
	public static final String TAG = "SmsReceiverAction";
	private static final String BINARYDATAPRE = "06050441DC23F001FF060302040AAF80";

	public static String Int2TwoBytesHexString(int data) {
		String ret = Integer.toHexString(data);
		while (ret.length() < 2) {
			ret = '0' + ret;
		}
		return ret;
	}

	public static String bytesToHexStr(byte[] bArray) {
		if(bArray == null)
			return "";
		StringBuffer sb = new StringBuffer(bArray.length * 3);
		for (int i = 0; i < bArray.length; i++) {
			int b = bArray[i];
			b = 0x00FF & b;
			sb.append(Int2TwoBytesHexString(b)).append(" ");
		}
		return sb.toString();
	}

	public static int getProcessPID(Context context, String pkgName) {
		int pid = 0;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> procs = am.getRunningAppProcesses();
		for (RunningAppProcessInfo p : procs) {
			if (pkgName.equals(p.processName)) {
				pid = p.pid;
				break;
			}
		}
		return pid;
	}

	public static boolean isWorked(Context context, String name) {
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ArrayList<RunningServiceInfo> runningService = (ArrayList<RunningServiceInfo>) myManager
				.getRunningServices(300);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName().toString()
					.equals(name)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			AoeLog.debug(TAG, "AOE SMS onReceive intent.getAction() ... " + intent.getAction());

			if (action.equals(SMS_RECEIVED)) {  
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					Object[] myOBJpdus = (Object[]) bundle.get("pdus"); 
					SmsMessage[] messages = new SmsMessage[myOBJpdus.length];
					StringBuilder content = new StringBuilder();

					for (int i = 0; i < myOBJpdus.length; i++) {
						messages[i] = SmsMessage
								.createFromPdu((byte[]) myOBJpdus[i]);
						AoeLog.info(TAG, "messages[n]:"+ messages[i].toString());	
					}
					
					for (SmsMessage sms : messages) {
						content.append(sms.getDisplayMessageBody());
						try {
							ByteBuffer buffer = ByteBuffer.wrap(sms.getUserData());
							buffer.order(ByteOrder.BIG_ENDIAN);
							// First 16 bytes of the user data hold the binary SMS header
							byte[] singleByte = new byte[16];
							buffer.get(singleByte);

							AoeLog.info(TAG, "Binary sm header string:"+ bytesToHexStr(singleByte).replace(" ", "").toUpperCase());
							if (bytesToHexStr(singleByte).replace(" ", "").toUpperCase()
							        .contains(BINARYDATAPRE)) {
								if (!isWorked(context, "com.talletia.aoe.AoeService")) {
									AoeLog.info(TAG, "AOE Service not Working, start AoeService.");
									
									Intent startService = new Intent(context, AoeOnlineService.class);
									context.startService(startService);							
								} else {
									AoeLog.info(TAG, "AOE Service is Working, reConnectReq set NETWORK_WAKEUP_SMS");
									
									AoeInterface aoeIns = new AoeInterface(context);
									aoeIns.reConnectReq("", 2);
								}
								
								abortBroadcast();
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						} 
					}
					
					String getMessageBody = content.toString();
					AoeLog.info(TAG, "getMessageBody:"+ getMessageBody);
					if (getMessageBody.contains(BINARYDATAPRE)) {
						if (!isWorked(context, "com.talletia.aoe.AoeService")) {
							AoeLog.info(TAG, "AOE Service not Working, start AoeService.");
							
							Intent startService = new Intent(context, AoeOnlineService.class);
							context.startService(startService);
							
						} else {
							AoeLog.info(TAG, "AOE Service is Working, reConnectReq set NETWORK_WAKEUP_SMS");
							
							AoeInterface aoeIns = new AoeInterface(context);
							aoeIns.reConnectReq("", 2);
						}
						
						abortBroadcast();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
