/*
 * Passes every checked-state change of the button it is attached to straight to the activity's
 * updateSelectStatus4.
 */
package com.talletia.traffic.ui;

import android.widget.CompoundButton;

class RltRecCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    RltRecCheckedChangeListener(BonusRecRltRecActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateSelectStatus4(isChecked);
    }

    private BonusRecRltRecActivity activity;
}
