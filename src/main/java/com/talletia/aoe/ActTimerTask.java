package com.talletia.aoe;

import android.util.Log;

import com.talletia.aoe.info.AccountInfo;
import com.talletia.aoe.log.AoeLog;

import java.util.TimerTask;

class ActTimerTask extends TimerTask {
	final AoeEngine engine;

	ActTimerTask(AoeEngine paramAoeEngine) {
		this.engine = paramAoeEngine;
	}

	public void run() {
		if (this.engine.networkChecker.isNetworkDisconnected()) {
			Log.d("AOEEngine", "network UNAvailable,close ACT Timer");
			AoeEngine.keepAliveTimer.cancel();
			return;
		}
		AccountInfo localAppInfo = AoeOnlineService.store.getRegisteredApp();
		
		if (localAppInfo == null) {
			AoeLog.logInfo("AOEEngine",
					"Reg APPinfo is null,close ACT Timer");
			AoeEngine.keepAliveTimer.cancel();
			return;
		}
		String str1 = localAppInfo.getServerAddress();
		
		String str2 = localAppInfo.getAccountId();
		
		String str3 = localAppInfo.getToken();
		
		String str4 = this.engine.nextSeq();
		Log.d("AOEEngine", "network available,Timer.sendActReq[" + str1
				+ " " + str2 + " " + str3 + "]");
		
		if ((str1 == null) || (str2 == null) || (str3 == null)) {
			AoeEngine.keepAliveTimer.cancel();
			return;
		}
		this.engine.sendActivate(str4, str1, str2, str3);
	}
}
