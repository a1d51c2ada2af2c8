package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ContactListHandler extends Handler {
	final ContactSelectActivity activity;

	ContactListHandler(ContactSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The adapter is attached only after loading, with the list loadContacts just built. The
		// empty view is shown only when no friends were found.
		activity.adapter.friends = activity.friends;
		activity.listView.setAdapter(activity.adapter);
		if (activity.friends.size() > 0) {
			if (activity.emptyView.isShown()) {
				activity.emptyView.setVisibility(View.GONE);
			}
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
