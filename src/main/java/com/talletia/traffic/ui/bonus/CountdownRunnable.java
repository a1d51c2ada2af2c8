/*
 * Posts an empty what-0 message to the owner's countdownHandler about once a second while
 * owner.countdown stays positive; this loop never changes countdown itself.
 */
package com.talletia.traffic.ui.bonus;

class CountdownRunnable implements Runnable {
	final PackageApplyAdapter owner;
	CountdownRunnable(PackageApplyAdapter owner){
		this.owner=owner;
	}
	@Override
	public void run() {
		while (owner.countdown > 0) {
			try {
				owner.countdownHandler.sendEmptyMessage(0);
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
