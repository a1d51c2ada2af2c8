/*
 * Turns AOE SDK callbacks into Android Messages posted to the static handler, so results are
 * handled on that handler's thread rather than the SDK's. Each forwarded message carries a fixed
 * what code (1001 post, 1002 init, 1003 register, 1005 unregister, 1006 pushed data) and its error
 * code or payload in the Bundle. With no handler set the message is dropped, and the download,
 * upload and network-change callbacks do nothing.
 */
package com.talletia.traffic.aoi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.aoe.info.AOGPNotify;
import com.talletia.aoe.sdk.AOECallBack;

public class AoiCallback extends AOECallBack{
	/**
	 * Shared by every instance; AoiManager sets it to its PushHandler before each init, so
	 * callbacks from any instance reach the same handler.
	 */
	public static Handler handler;
	@Override
	public void onDownload(String url, String filePath, long id) {
	}

	@Override
	public void onUpload(String url, String filePath, String autheticate, long id, long progress) {
	}

	@Override
	public void onNotifyData(int type, AOGPNotify notify) {
		// The notify body is stored as a string under "buffer", and PushHandler reads it back with
		// getString and parses it as JSON.
		Bundle databundle = new Bundle();
		databundle.putString("buffer", notify.getIBody());
		
		Message msg = Message.obtain();
		msg.what = 1006;
		msg.setData(databundle);
		
		if(handler!=null){
			handler.sendMessage(msg);
		}
		
		
	}

	@Override
	public void onNetworkChanged(int networkType) {
	}

	@Override
	public void onPostData(int error, String url, String ibody, String oauthid, String spinstance_id, String oauthtoken, String buffer,
			String pageId, String uid, String pageUrl) {
		Bundle databundle = new Bundle();
		databundle.putInt("error", error);
		
		Message msg = Message.obtain();
		msg.what = 1001;
		msg.setData(databundle);
		
		if(handler!=null){
			handler.sendMessage(msg);
		}

		
	}

	@Override
	public void onInit(int error) {
		Bundle databundle = new Bundle();
		databundle.putInt("error", error);

		Message msg = Message.obtain();
		msg.what = 1002;
		msg.setData(databundle);

		if(handler!=null){
			handler.sendMessage(msg);
		}
		
	}

	@Override
	public void onRegist(int error, String deviceToken) {
		Log.e("aoi sdk", "thirdapp log " + "onRegist --error:" + error);
		Bundle databundle = new Bundle();
		databundle.putInt("error", error);
		databundle.putString("token", deviceToken);

		Message msg = Message.obtain();
		msg.what = 1003;
		msg.setData(databundle);

		if(handler!=null){
			handler.sendMessage(msg);	
		}
		
	}

	@Override
	public void onUnRegist(int error) {
		Log.e("aoi sdk", "thirdapp log " + "onUnRegist --error:" + error);
		Bundle databundle = new Bundle();
		databundle.putInt("error", error);

		Message msg = Message.obtain();
		msg.what = 1005;
		msg.setData(databundle);
		
		if(handler!=null){
			handler.sendMessage(msg);
		}
		
	}

	

}
