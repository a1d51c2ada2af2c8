/*
 * Closes the contact picker by finishing its activity; unlike the confirm listener, it puts no
 * selection into a result intent.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ContactSelectCloseListener implements View.OnClickListener {
    
    final ContactSelectActivity activity;
    
    ContactSelectCloseListener(ContactSelectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
