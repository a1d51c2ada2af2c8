/*
 * Unregisters from AoiManager; RightFragmentClickListener runs this on a new thread during logout,
 * so the click handler does not wait for it.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.aoi.AoiManager;

class LogoutThread implements Runnable {

    final RightFragmentClickListener listener;

    LogoutThread(RightFragmentClickListener rightFragmentClickListener) {
        listener = rightFragmentClickListener;
    }

    public void run() {
        AoiManager.unregister();
    }
}
