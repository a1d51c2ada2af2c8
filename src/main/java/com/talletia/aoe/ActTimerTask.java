/*
 * Keep-alive task that runs on a timer. It checks that a network is connected and that a
 * registered account has a server address, account id and token. It then asks the engine to send
 * an activation request tagged with a new sequence. Any failed check cancels the engine's shared
 * static keep-alive timer.
 */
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
		String serverAddress = localAppInfo.getServerAddress();
		
		String accountId = localAppInfo.getAccountId();
		
		String token = localAppInfo.getToken();
		
		String seq = this.engine.nextSeq();
		Log.d("AOEEngine", "network available,Timer.sendActReq[" + serverAddress
				+ " " + accountId + " " + token + "]");
		
		// All three values are needed for the request. A missing one stops the timer for good
		// instead of retrying on the next tick.
		if ((serverAddress == null) || (accountId == null) || (token == null)) {
			AoeEngine.keepAliveTimer.cancel();
			return;
		}
		this.engine.sendActivate(seq, serverAddress, accountId, token);
	}
}
