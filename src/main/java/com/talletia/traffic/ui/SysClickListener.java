/*
 * Handles MessageSysActivity button clicks by view id, and each case returns at once. The
 * operation button shows the loader at operationLayout, and back calls the activity's
 * onBackPressed. Confirm runs handleOperation with the activity's current operationState. Other
 * ids are ignored.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class SysClickListener implements View.OnClickListener {
    /**
     * The activity's fields are read anew on every click, so each click sees their current values.
     */
    final MessageSysActivity activity;

    SysClickListener(MessageSysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_operation:
                this.activity.loader.show(this.activity.operationLayout);
                return;
            case R.id.message_back_tv:
                this.activity.onBackPressed();
                return;
            case R.id.msg_operation_confirm:
                // operationState holds the operation code set by SysCacheHandler, 0 or 1.
                this.activity.handleOperation(this.activity.operationState);
                return;
            default:
                return;
        }
    }
}
