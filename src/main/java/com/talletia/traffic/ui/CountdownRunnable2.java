package com.talletia.traffic.ui;

class CountdownRunnable2  implements Runnable {
	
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
	
	CountdownRunnable2(RegistActivity activity) {
		this.activity = activity;
	}
	
	final RegistActivity activity;
}
