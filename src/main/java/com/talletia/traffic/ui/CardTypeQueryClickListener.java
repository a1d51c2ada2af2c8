/*
 * Each click spawns a thread that looks up a single card type by id and logs its fields.
 */
package com.talletia.traffic.ui;

import android.view.View;

class CardTypeQueryClickListener implements View.OnClickListener {
	final MainActivity activity;

	CardTypeQueryClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        new CardTypeQueryThread(this).start();
    }
}
