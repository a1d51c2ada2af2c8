/*
 * Turns each push SDK callback into an Android Message and sends it to a single shared Handler.
 * The message's what code names the callback: 1001 post, 1002 init, 1003 register, 1004 push-state
 * change, 1005 unregister and 1006 notify. Its Bundle carries the result code and any payload.
 * While the static handler is null, messages are built and then dropped. Peer-to-peer data is only
 * logged.
 */
package com.talletia.traffic.aoi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.aoe.sdk.AOECallBack;

import java.io.UnsupportedEncodingException;

public class AoeCallback extends AOECallBack {
	/**
	 * Static, so callbacks from any AoeCallback instance reach the same target. AoeManager sets it
	 * to its PushMessageHandler before it creates or rebuilds the service.
	 */
	public static Handler handler = null;

	@Override
	public void onInit(int error) {
		Bundle data = new Bundle();
		data.putInt("error", error);
		// Message.obtain takes a message from the global pool instead of allocating a new one.
		Message msg = Message.obtain();
		msg.what = 1002;
		msg.setData(data);
		if (handler != null) {
			handler.sendMessage(msg);
		}

	}

	@Override
	public void onPostData(int retcode, byte[]postdata) {
		Bundle data = new Bundle();
		data.putByteArray("buffer", postdata);
		data.putInt("error", retcode);
		Message msg = Message.obtain();
		msg.what = 1001;
		msg.setData(data);
		if (handler != null) {
			handler.sendMessage(msg);
		}

	}

	@Override
	public void onRegist(int retcode,String pushmsg) {
		Log.e("aoi sdk", "thirdapp log onRegist --error:" + retcode);
		Bundle data = new Bundle();
		data.putInt("error", retcode);
		data.putString("token",pushmsg);
		Message msg = Message.obtain();
		msg.what = 1003;
		msg.setData(data);
		if (handler != null) {
			handler.sendMessage(msg);
		}

	}


	@Override
	public void onUnRegist(int error) {
		Log.e("aoi sdk", "thirdapp log onUnRegist --error:" + error);
		Bundle data = new Bundle();
		data.putInt("error", error);
		Message msg = Message.obtain();
		msg.what = 1005;
		msg.setData(data);
		if (handler != null) {
			handler.sendMessage(msg);
		}

	}

	@Override
	public void onNotifyData(byte[] buffer, int length) {
		Bundle dataBundle = new Bundle();
		try {
			// ISO-8859-1 maps each byte to exactly one char, so encoding the String back with the
			// same charset recovers the original bytes.
			String s = new String(buffer, "ISO-8859-1");
			dataBundle.putString("buffer", s);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Message msg = Message.obtain();
		msg.what = 1006;
		msg.setData(dataBundle);
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onNotifyDataP2P(String mobile_id, byte[] recevieddata) {
		Log.d("aoi sdk", "thirdapp onNotifyDataP2P --phone:" + mobile_id);
	}

	@Override
	public void onChgPushState(int error) {
		Bundle dataBundle = new Bundle();
		dataBundle.putInt("error", error);
		Message msg = Message.obtain();
		msg.what = 1004;
		msg.setData(dataBundle);
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

}
