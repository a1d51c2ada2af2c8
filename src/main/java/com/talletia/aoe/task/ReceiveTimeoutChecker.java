/*
 * Expires received packets held in the engine's shared timeOutQueue. It peeks at the head packet
 * and, once its age reaches three times the configured act interval (scaled by 1000 to
 * milliseconds), hands it to the application and removes it. Otherwise it waits out the remaining
 * time. On an empty queue it waits on this instance indefinitely, so a producer must notify this
 * object after adding.
 */
package com.talletia.aoe.task;

import com.talletia.aoe.AoeConfig;
import com.talletia.aoe.AoeEngine;
import com.talletia.aoe.info.ReceivedPacket;
import com.talletia.aoe.log.AoeLog;

public class ReceiveTimeoutChecker implements Runnable {
	private AoeEngine connection = null;

	public ReceiveTimeoutChecker(AoeEngine _conn) {
		this.connection = _conn;
	}

	@Override
	public void run() {
		while (true) {
			if (AoeEngine.timeOutQueue.size() > 0) {
				try {
					synchronized (this) {
						ReceivedPacket packet = AoeEngine.timeOutQueue.peek();
						if (packet != null) {
							long currentTime = System.currentTimeMillis();
							// This first holds the packet's age; the next statement turns it into
							// the time still left. For example, an interval of "5" gives 15000 ms,
							// so a packet aged 4000 ms leaves 11000 ms.
							long receiveTimeout = currentTime 
									- packet.timestamp;
							// 求配置项间隔的3倍
							receiveTimeout = Integer.parseInt(AoeConfig.getInstance(AoeEngine.context).getActInterval()) * 1000 * 3
									- receiveTimeout;
							if (receiveTimeout <= 0) {
								AoeLog.logDebug("ReceiveTimeOutCheck",
										"timeOutQueue poll mseq:" + packet.getLabel());
								AoeEngine.dispatchToApp(packet);
								AoeEngine.timeOutQueue.poll();
							} else {
								this.wait(receiveTimeout);
							}
						}	
					}
				} catch (InterruptedException e) {
					if (e != null) {
						AoeLog.logError("ReceiveTimeOutCheck", e.getMessage());
					}
					e.printStackTrace();
				}
				continue;
			}
			try {
				synchronized (this) {
					if (AoeEngine.timeOutQueue.size() == 0) {
						this.wait();
					}
				}
			} catch (InterruptedException e) {
				if (e != null) {
					AoeLog.logError("ReceiveTimeOutCheck", e.getMessage());
				}
				e.printStackTrace();
			}
		}
	}
}
