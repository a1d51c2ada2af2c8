/*
 * Main-thread side of the APN check in CheckApnService. A what=0 message carries the query result:
 * the handler tests the device IP against the configured PGW ranges and, if a scenario applies and
 * its interval has passed, calls service.reportApn. A what=1 message carries the report result,
 * and on success it stores the send time in prefs, which later what=0 messages read. A null obj in
 * either case is only logged as a timeout.
 */
package com.talletia.traffic.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.AppLogger;
import com.talletia.traffic.util.NetworkUtils;

class CheckApnHandler extends Handler {
	final CheckApnService service;
	CheckApnHandler(CheckApnService svr) {
		service = svr;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj == null) {
			switch (msg.what) {
			case 0:
				AppLogger.logDebug("jilin","CheckApnService.sessionHandler  查询apn状态连接超时");
				break;
			case 1:
				AppLogger.logDebug("jilin","CheckApnService.sessionHandler  上报apn异常连接超时");
				break;
			}
			
		} else {
			switch (msg.what) {
			case 0:
				APNInfo apnInfo = (APNInfo)msg.obj;
				if (apnInfo.getRltCode() == 0) {
					boolean isItopIp ;
					int apnType = apnInfo.getApnType();
					service.localIp = NetworkUtils.getLocalIpAddress();
					Log.i("lihw", "phoneIp:"+service.localIp);
					AppLogger.logDebug("jilin", "phoneIp:"+service.localIp);
					try {
						// The IP is read again here rather than reusing localIp. Any exception,
						// such as from a malformed pgwSection, ends handling without a report.
						isItopIp = NetworkUtils.isIpInSections(
								NetworkUtils.getLocalIpAddress(),
								service.pgwSection.split(","));
					} catch (Exception e) {
						AppLogger.logDebug("jilin","Exception:"+e.getMessage());
						return;
					}
					// A stored time of 0 means the scenario was never reported; each scenario is
					// throttled separately.
					long lastPostTime1 = service.prefs.getLong("postApnTime1", 0);
					long lastPostTime2 = service.prefs.getLong("postApnTime2", 0);
					long currentTime = System.currentTimeMillis();
					long currentTime1 = currentTime-lastPostTime1;
					long currentTime2 = currentTime-lastPostTime2;
					Log.i("lihw", "apnType:"+apnType+"; isiTopIp:"+isItopIp);
					Log.i("lihw", "场景1间隔时间:"+(currentTime1+1000)/60000+"分;lastPostApnTime1:"+lastPostTime1);
					Log.i("lihw", "场景2间隔时间:"+(currentTime2+1000)/60000+"分;lastPostApnTime2:"+lastPostTime2);
					AppLogger.logDebug("jilin", "apnType:"+apnType+"; isiTopIp:"+isItopIp);
					AppLogger.logDebug("jilin", "场景1间隔时间:"+(currentTime1+1000)/60000+"分;lastPostApnTime1:"+lastPostTime1);
					AppLogger.logDebug("jilin", "场景2间隔时间:"+(currentTime2+1000)/60000+"分;lastPostApnTime2:"+lastPostTime2);
					// 场景1：apnType 不为2且 IP 在 pgw 段内；场景2：apnType 为2且 IP 不在 pgw 段内；超过上报间隔或从未上报时才上报
					
					if (!(apnType == 2) && isItopIp&&service.isItopCheck==1) {
						// The added 1000 ms gives one second of slack. With the default 480-minute
						// interval of 28,800,000 ms, a gap of 28,799,500 ms already qualifies
						// because 28,799,500 + 1000 ≥ 28,800,000.
						if ((currentTime1+1000) >= (service.apnIntervalMs)
								|| lastPostTime1 == 0) {
							service.reportApn(1);
						}

					} else if ((apnType == 2) && !isItopIp&&service.isBossCheck==1) {
						if ((currentTime2+1000) >= (service.apnIntervalMs)
								|| lastPostTime2 == 0) {
							service.reportApn(2);
						}
					} 
				} else {
					AppLogger.logDebug("jilin", "查询apn异常");
				}
				break;

			case 1:
				ResponseInfo result = (ResponseInfo) msg.obj;
				// Only rltCode 0 updates a timestamp, so a failed report is tried again at the
				// next check. Any arg1 other than 1 is recorded as scenario 2.
				if (result.getRltCode() == 0) {
					if (msg.arg1 == 1) {
						service.prefs.edit().putLong("postApnTime1", System.currentTimeMillis()).commit();
						Log.i("lihw", "场景1异常上报成功");
						AppLogger.logDebug("jilin", "场景1异常:上报成功");
					} else {
						service.prefs.edit().putLong("postApnTime2", System.currentTimeMillis()).commit();
						Log.i("lihw", "场景2异常上报成功");
						AppLogger.logDebug("jilin", "场景2异常:上报成功");
					}
				} else {
					Log.i("lihw", "上报异常");
					AppLogger.logDebug("jilin", "上报异常");
				}
				break;

			}
		}
	}
}
