/*
 * Applies a fixed 10-second timeout to packets in the engine's shared sendQueue. The head packet
 * is dispatched to the application and removed once it is at least 10000 ms old; otherwise the
 * thread waits out the remainder. An empty queue makes it wait on this instance until notified.
 */
package com.talletia.aoe.task;

import com.talletia.aoe.AoeEngine;
import com.talletia.aoe.info.ReceivedPacket;
import com.talletia.aoe.log.AoeLog;

public class SendTimeoutChecker implements Runnable {
	private AoeEngine connection = null;
	public SendTimeoutChecker(AoeEngine _conn) {
		this.connection = _conn;
	}

	@Override
	public void run() {
		while (true) {
			if (AoeEngine.sendQueue.size() > 0) {
				try {
					synchronized (this) {
						ReceivedPacket packet = AoeEngine.sendQueue.peek();
						if (packet != null) {
							long currentTime = System.currentTimeMillis();
							// Example: a packet stamped 7000 ms ago leaves 3000 ms, so the thread
							// waits that long before checking the head again.
							long sendTimeout = 10000L - (currentTime - packet.timestamp);
							if (sendTimeout <= 0) {
								AoeLog.logDebug("SendTimeOutCheck", "sendQueue poll mseq: " + packet.label);
								AoeEngine.dispatchToApp(packet);
								AoeEngine.sendQueue.poll();
							} else {
								this.wait(sendTimeout);
							}
						}
					}
				} catch (InterruptedException e) {
					if (e != null) {
						AoeLog.logError("SendTimeOutCheck", e.getMessage());
					}
					e.printStackTrace();
				}
				continue;
			}

			try {
				synchronized (this) {
					if (AoeEngine.sendQueue.size() == 0) {
						this.wait();
					}
				}
			} catch (InterruptedException e) {
				if (e != null) {
					AoeLog.logError("SendTimeOutCheck", e.getMessage());
				}
				e.printStackTrace();
			}
		}
	}
}
