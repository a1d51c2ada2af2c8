/*
 * Dispatches the received-bonus screen's clicks by view id. Back leaves the screen, the operation
 * view opens the menu held in operationLayout, and confirm runs the pending operation with
 * pendingCount as its type. Any other id is ignored.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class RltRecClickListener implements View.OnClickListener {

    RltRecClickListener(BonusRecRltRecActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.message_back_tv:
            activity.onBackPressed();
            break;
        case R.id.msg_operation:
            activity.recordLoader.show(activity.operationLayout);
            break;
        case R.id.msg_operation_confirm:
            activity.handleOperation(activity.pendingCount);
            break;
        }
    }

    private BonusRecRltRecActivity activity;
}
