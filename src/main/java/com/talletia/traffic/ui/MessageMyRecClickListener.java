/*
 * Dispatches clicks on the received-messages screen by view id. The operation button shows the
 * operation layout through taskHelper, the back text acts as Back, and the confirm button runs
 * handleOperation with the code held in operationState. Other ids are ignored.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class MessageMyRecClickListener implements View.OnClickListener {
    final MessageMyRecActivity activity;

    MessageMyRecClickListener(MessageMyRecActivity awardRecActivity) {
        this.activity = awardRecActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_operation:
                this.activity.taskHelper.show(this.activity.operationLayout);
                return;
            case R.id.message_back_tv:
                this.activity.onBackPressed();
                return;
            case R.id.msg_operation_confirm:
                this.activity.handleOperation(this.activity.operationState);
                return;
            default:
                return;
        }
    }
}
