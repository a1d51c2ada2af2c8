/*
 * Loads contacts off the UI thread, then sends empty message 0 so the handler binds the list only
 * after loading ends.
 */
package com.talletia.traffic.ui;

class ContactLoadThread extends Thread {
	final ContactSelectActivity activity;

	ContactLoadThread(ContactSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		activity.loadContacts();
		activity.handler.sendEmptyMessage(0);
	}
}
