/*
 * Each click spawns a thread that fetches every card type and logs it, keeping the request off the
 * UI thread.
 */
package com.talletia.traffic.ui;

import android.view.View;

class CardTypeListClickListener implements View.OnClickListener {
	final MainActivity activity;

	CardTypeListClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        new CardTypeListThread(this).start();
    }
}
