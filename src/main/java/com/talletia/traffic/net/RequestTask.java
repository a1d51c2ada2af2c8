/*
 * Runs one request from TrafficProductManager.submit on the executor. It holds a permit of the
 * manager's semaphore, so only the configured number of requests run at once.
 */
package com.talletia.traffic.net;

import android.util.Log;

import java.util.Map;

class RequestTask implements Runnable {

	final short missionId;

	final int mode;
	final Class dataClass;
	final Map params;

	final TrafficProductManager owner;

	RequestTask(TrafficProductManager owner, short missionId, int mode, Class dataClass, Map params) {
		this.owner  = owner;
		this.missionId = missionId;
		this.mode =  mode;
		this.dataClass = dataClass;
		this.params = params;

	}

	@Override
	public void run() {

		try {

			// If the thread is interrupted while waiting, the request is dropped with no release,
			// since no permit was taken.
			owner.semaphore.acquire();
			try {

			Log.d("TrafficManagement","--missionId:" + missionId
					+ " QueueLength:" + owner.semaphore.getQueueLength()
					+ " hasQueuedThreads:" + owner.semaphore.hasQueuedThreads());
			
			// 0：列表请求，1：对象请求
			if (mode == 0) {
				// Mode 0 parses a JSON array and mode 1 a single object. Any other mode sends
				// nothing but still releases the permit.
				ServerRequest.getDataList(missionId, dataClass, params, owner);
			} else if (1 == mode) {
				ServerRequest.getData(missionId, dataClass, params,owner);
			}

			} finally {
				owner.semaphore.release();
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
