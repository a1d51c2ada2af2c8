/*
 * Forwards each change of the attached check box on the received-messages screen to
 * updateSelectStatus6, with the new checked state as argument.
 */
package com.talletia.traffic.ui;

import android.widget.CompoundButton;

class MyRecCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MessageMyRecActivity activity;

    MyRecCheckListener(MessageMyRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChoose) {
        this.activity.updateSelectStatus6(isChoose);
    }
}
