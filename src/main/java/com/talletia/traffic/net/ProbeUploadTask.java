/*
 * Runs one probe upload on the queue worker. It joins the owner's base query and the per-event
 * parameters into one URL, sends it with upload, and then logs the URL, the event ID and the
 * result string.
 */
package com.talletia.traffic.net;

import android.util.Log;

class ProbeUploadTask implements Runnable {
	
	final ProbeStatistics owner;
	
	final String eventId;
	
	ProbeUploadTask(ProbeStatistics owner, String eventID) {
		this.owner = owner;
		this.eventId = eventID;
	}
	
	@Override
	public void run() {
		LogUtil.debugLog(owner.logTag, "\n\n---------------------probe statistics upload dividing line---------------------\n");
		
		String params = owner.buildParams(eventId);
		// statUrl is set at this point, because tasks are queued only while the switch is on.
		String reqUrl = owner.statUrl.toString()+ params;
		
		String response = owner.upload(reqUrl);
		
		Log.d(owner.tag, "Probe statistics Url:" + reqUrl);
		LogUtil.debugLog(owner.logTag, "probe statistics Url:" + reqUrl);
		LogUtil.debugLog(owner.logTag, "event identification:" + eventId);
		LogUtil.debugLog(owner.logTag, "upload connect:" + response);
		
	}

}
