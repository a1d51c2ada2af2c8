/*
 * Passes each checked-state change of the attached check box to selectAll on the sent-messages
 * screen, with the new state as argument.
 */
package com.talletia.traffic.ui;

import android.widget.CompoundButton;

class SelectAllChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MessageMySendActivity activity;

    SelectAllChangeListener(MessageMySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChoose) {
        this.activity.selectAll(isChoose);
    }
}
