/*
 * Forwards every change of the comment screen's select-all box to updateSelectStatus2 with the new
 * checked state, whether the user or code made the change.
 */
package com.talletia.traffic.ui;

import android.widget.CompoundButton;

class BonusCheckCommentCheckAllListener implements CompoundButton.OnCheckedChangeListener {

    final BonusCheckCommentActivity activity;

    BonusCheckCommentCheckAllListener(BonusCheckCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateSelectStatus2(isChecked);
    }

}
