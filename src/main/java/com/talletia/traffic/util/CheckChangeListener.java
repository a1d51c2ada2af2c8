/*
 * Logs each change of the overlay's checkbox; the ticked state is read later by the confirm and
 * cancel listeners at click time, not here.
 */
package com.talletia.traffic.util;

import android.util.Log;
import android.widget.CompoundButton;

class CheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    private final HijackDetector detector;

    CheckChangeListener(HijackDetector instance) {
        this.detector = instance;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i("sam.lee", "onCheckedChanged:" + isChecked);
    }
}
