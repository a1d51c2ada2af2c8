/*
 * Background job that sends the entire backing array of one packet's buffer through the engine's
 * UDP sender. The destination is the address and port currently stored in the engine's
 * configuration.
 */
package com.talletia.aoe;

import com.talletia.aoe.info.ReceivedPacket;

class SendRunnable implements Runnable {
	final AoeEngine engine;
	final ReceivedPacket packet;

	SendRunnable(AoeEngine paramAoeEngine,
			ReceivedPacket paramReceivedPacket) {
		this.engine = paramAoeEngine;
		this.packet = paramReceivedPacket;
	}

	public void run() {
		this.engine.udpSender.sendData(this.packet.getBuffer().array(),
				this.packet.getBuffer().array().length,
				this.engine.config.getAogIp(),
				this.engine.config.getAogPort());
	}
}
