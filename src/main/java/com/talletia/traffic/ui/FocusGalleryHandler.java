/*
 * Drives automatic gallery scrolling: each message simulates a right key press to move one item,
 * then schedules a new message on the gallery's handler field 4000 ms later, so once started the
 * cycle repeats every four seconds.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

class FocusGalleryHandler extends Handler {
    
    final FocusGallery gallery;
    
    FocusGalleryHandler(FocusGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        gallery.handler.sendEmptyMessageDelayed(0, 4000);
    }
    
}
