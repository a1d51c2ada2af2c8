/*
 * Routes clicks from the three message tab buttons to switchTab, with 1 for received, 2 for sent
 * and 3 for system, and the back text to onBackPressed; other ids are ignored.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class MessageTabClickListener implements View.OnClickListener {
	final MessageActivity activity;
	
	MessageTabClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.message_tab_rec_btn:
			activity.switchTab(1);
			break;
		case R.id.message_tab_send_btn:
			activity.switchTab(2);
			break;
		case R.id.message_tab_sys_btn:
			activity.switchTab(3);
			break;
		case R.id.message_back_tv:
			activity.onBackPressed();
			break;
		}
	}

}
