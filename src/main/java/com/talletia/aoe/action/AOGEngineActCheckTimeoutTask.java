/*
 * Judges an activity check ten seconds after its request. If there is no reply, or the reply's
 * trimmed sequence differs (ignoring case) from the one sent, it stops checking, closes the DNS
 * socket and sets the state flag to 2.
 */
package com.talletia.aoe.action;

import java.util.TimerTask;

class AOGEngineActCheckTimeoutTask extends TimerTask {

	public void run() {
		if (outer.engine.actcheck == null) {
			outer.engine.stopActCheck();
			outer.engine.net.getDnsSocket().colseSocket(false);
			AOGEngine.GLOBAL_STATE_FLAG = 2;
		} else if (!AOGEngine.TrimStr(outer.engine.actcheck.getMseq()).equalsIgnoreCase(outer.engine.actmseqACT)) {
			outer.engine.stopActCheck();
			outer.engine.net.getDnsSocket().colseSocket(false);
			AOGEngine.GLOBAL_STATE_FLAG = 2;
		}
		// The timer is cancelled and nulled on every run, so the next check task builds a new
		// Timer instead of scheduling on a cancelled one.
		if (AOGEngine.hearttimer != null) {
			AOGEngine.hearttimer.cancel();
			AOGEngine.hearttimer = null;
		}
	}

	final AOGEngineActCheckTask outer;

	AOGEngineActCheckTimeoutTask(AOGEngineActCheckTask outer) {
		super();
		this.outer = outer;
	}
}
