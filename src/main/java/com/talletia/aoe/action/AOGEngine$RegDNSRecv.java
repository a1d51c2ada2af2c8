package com.talletia.aoe.action;

public class AOGEngine$RegDNSRecv implements Runnable {
	public AOGEngine$RegDNSRecv(AOGEngine engine) {
		this.engine = engine;
	}

	/**
	 * Does nothing; a thread running this task ends at once.
	 */
	public void run() {
	}

	final AOGEngine engine;

}
