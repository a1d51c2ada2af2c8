/*
 * Handles the overlay's cancel button: it removes the warning view and, when the checkbox is
 * ticked, stores the reported process in the whitelist so later checks skip it.
 */
package com.talletia.traffic.util;

import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

class CancelClickListener4 implements View.OnClickListener {
    private final HijackDetector owner;
    private final WindowManager windowManager;
    private final View view;
    private final CheckBox checkBox;
    private final String appName;
    private final String processName;

    CancelClickListener4(HijackDetector owner, WindowManager windowManager, View view, CheckBox checkBox, String
            appName, String processName) {
        this.owner = owner;
        this.windowManager = windowManager;
        this.view = view;
        this.checkBox = checkBox;
        this.appName = appName;
        this.processName = processName;
    }

    @Override
    public void onClick(View v) {
        windowManager.removeView(view);
        // The view is removed first, so the overlay closes whether or not the whitelist changes;
        // appName is passed on, but updateWhitelist stores only processName.
        if (checkBox.isChecked()) {
            owner.updateWhitelist(true, appName, processName);
        }
    }
}
