/*
 * Lazily creates, then reuses, one DNS socket, one UDP socket and one proxy socket. create() does
 * nothing.
 */
package com.talletia.aoe.action;

public class AOGNet {
	public AOGNet() {
	}

	public void create() {
	}

	public AOGSocket getDnsSocket() {
		if (socket == null) {
			socket = new AOGSocket();
		}
		return socket;
	}

	public AOGUdpSocket getUdpSocket() {
		if (udpSocket == null) {
			udpSocket = new AOGUdpSocket();
		}
		return udpSocket;
	}

	/**
	 * This is a separate instance from the DNS socket, even though both have the AOGSocket type.
	 */
	public AOGSocket getProxy() {
		if (proxySocket == null) {
			proxySocket = new AOGSocket();
		}
		return proxySocket;
	}

	AOGSocket socket;
	AOGUdpSocket udpSocket;
	AOGSocket proxySocket;
}
