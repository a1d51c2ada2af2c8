/*
 * Dispatches clicks on the sent-messages screen by view id. The operation button shows the
 * operation layout through loader, the back text acts as Back, and the confirm button runs the
 * operation chosen earlier. Other ids are ignored.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class MessageMySendClickListener implements View.OnClickListener {
    final MessageMySendActivity activity;

    MessageMySendClickListener(MessageMySendActivity activity) {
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
                // operationState holds the operation code chosen in MySendCacheHandler, 0 or 1.
                this.activity.handleOperation(this.activity.operationState);
                return;
            default:
                return;
        }
    }
}
