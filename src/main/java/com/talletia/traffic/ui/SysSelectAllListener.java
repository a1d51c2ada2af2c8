/*
 * Passes each checked-state change of the attached check box to selectAll on the system-messages
 * screen, with the new state as argument.
 */
package com.talletia.traffic.ui;

import android.widget.CompoundButton;

class SysSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final MessageSysActivity activity;

    SysSelectAllListener(MessageSysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        this.activity.selectAll(isChecked);
    }
}
