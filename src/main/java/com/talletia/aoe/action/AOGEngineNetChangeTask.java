/*
 * Sends an activity request with a fresh sequence value only when the network is available and the
 * engine reports that the network type has changed.
 */
package com.talletia.aoe.action;

import java.util.TimerTask;

class AOGEngineNetChangeTask extends TimerTask{

	public void run() {
		if (engine.ns.isNetworkAvailable() && engine.ns.isNetTypeChanged()) {
            String serial = engine.getMSEQSeq();
            engine.actRequest(serial);
        }
		
	}

	AOGEngineNetChangeTask(AOGEngine engine) {
		super();
		this.engine = engine;
	}
	
	final AOGEngine engine;
}
