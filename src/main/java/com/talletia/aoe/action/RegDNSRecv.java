/*
 * Runnable that keeps an engine reference, and whose run method does nothing.
 */
package com.talletia.aoe.action;

public class RegDNSRecv implements Runnable {
	public RegDNSRecv(AOGEngine engine) {
		this.engine = engine;
	}

	public void run() {
	}

	final AOGEngine engine;

}
