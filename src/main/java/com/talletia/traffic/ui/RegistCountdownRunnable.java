/*
 * While RegistActivity's static countdown stays above zero, sends uiHandler an empty message 0
 * about once per second; this loop never decrements countdown itself.
 */
package com.talletia.traffic.ui;

class RegistCountdownRunnable  implements Runnable {
	
	@Override
	public void run() {
		while (RegistActivity.countdown > 0) {
			try {
				RegistActivity.uiHandler.sendEmptyMessage(0);
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	RegistCountdownRunnable(RegistActivity activity) {
		this.activity = activity;
	}
	
	final RegistActivity activity;
}
