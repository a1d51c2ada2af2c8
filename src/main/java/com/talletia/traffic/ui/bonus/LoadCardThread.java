/*
 * Loads contacts off the UI thread, then sends the share handler an empty message 0.
 */
package com.talletia.traffic.ui.bonus;

class LoadCardThread extends Thread{

	final CardBuyAdapter page;
	
	LoadCardThread(CardBuyAdapter page){
		this.page = page;
	}
	
	@Override
	public void run(){
		super.run();
		page.loadContacts();
		page.shareHandler.sendEmptyMessage(0);
	}
}
