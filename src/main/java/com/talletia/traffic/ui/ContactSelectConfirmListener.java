/*
 * Returns the picked contacts to the caller. It puts the static selectedFriends list in an intent
 * under contactSelectList, sets result code 1001 and finishes the picker.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ContactSelectConfirmListener implements View.OnClickListener {
    
    final ContactSelectActivity activity;
    
    ContactSelectConfirmListener(ContactSelectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The list's runtime type must implement Serializable, or this cast throws
        // ClassCastException.
        intent.putExtra("contactSelectList", (Serializable) ContactSelectActivity.selectedFriends);
        activity.setResult(1001, intent);
        activity.finish();
    }
    
}
