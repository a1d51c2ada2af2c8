/*
 * Each click starts a CardQueryThread, which binds a card, on a background thread.
 */
package com.talletia.traffic.ui;

import android.view.View;

class CardQueryClickListener implements View.OnClickListener {
    final MainActivity activity;

    CardQueryClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        new CardQueryThread(this).start();
    }
}
