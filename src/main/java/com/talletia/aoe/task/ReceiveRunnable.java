/*
 * Runs an endless receive loop. While the engine's network checker reports a disconnection, it
 * blocks on this instance until another thread notifies it. It then holds a class-wide lock while
 * the engine's UDP sender receives. Finally it drains every message queued in UdpSocket, decodes
 * each into AOGMessage packets and enqueues them on the engine.
 */
package com.talletia.aoe.task;

import com.talletia.aoe.AoeConfig;
import com.talletia.aoe.AoeEngine;
import com.talletia.aoe.info.AOGMessage;
import com.talletia.aoe.log.AoeLog;
import com.talletia.aoe.net.UdpSocket;

public class ReceiveRunnable implements Runnable {
	/**
	 * Static, so every instance shares one monitor and their receive calls never overlap.
	 */
	private static Object lock = new Object();

	private String message = null;
	private AoeEngine connection = null;
	private AOGMessage[] packets = null;

	public ReceiveRunnable(AoeEngine _conn) {
		this.connection = _conn;
	}

	@Override
	public void run() {
		while (true) {
			if (connection.getNetworkChecker().isNetworkDisconnected()) {
				try {
					synchronized (this) {
						AoeLog.logDebug("AOERecvRunnable", "NetworkUnAvailable.waiting");
						// Resuming needs a notify on this same instance; an interrupt is only
						// logged, and the loop goes on to receive.
						this.wait();
					}
				} catch (InterruptedException e) {
					if (e != null) {
						AoeLog.logError("AOERecvRunnable", e.getMessage());
					}
					e.printStackTrace();
				}
			}
			
			synchronized (lock) {
				if (connection.udpSender != null) {
					AoeConfig.maxPort = 65535;
					connection.udpSender.receive(AoeConfig.maxPort);
				}
			}

			while ((message = UdpSocket.pollMessage()) != null) {
				if (message != null && message.length() > 0) {
					packets = AOGMessage.decode(message, message.length());
					if (packets != null) {
						for (int i = 0; i < packets.length; i++) {
							connection.enqueueRecv(packets[i]);
						}
					}
				}
			}
		}
	}
}
