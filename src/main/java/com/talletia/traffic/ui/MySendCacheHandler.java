/*
 * Switches the sent-messages screen into a batch mode named by the message code: 0 for mark-read
 * and 1 for delete. It stores the code in operationState, swaps the operation layout for the tip
 * layout, shows the confirm text with the selected count, and selects all items. Nothing happens
 * while there is no adapter.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.R;

class MySendCacheHandler extends Handler {
    final MessageMySendActivity activity;

    MySendCacheHandler(MessageMySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int status = msg.what;
        String notifyText = null;
        if (this.activity.adapter != null) {
            // The adapter's mode is set for any code. A code other than 0 or 1 leaves
            // operationState unchanged and the confirm text null, but the layouts still switch.
            this.activity.adapter.setMode(status);
            switch (status) {
                case 0:
                    // operationState keeps the code for the confirm button and OperationThread.
                    this.activity.operationState = 0;
                    this.activity.backTextView.setText(this.activity.getResString(R.string.msg_mark_read));
                    // Each "0" in the template is replaced by the selected count; three selected
                    // ids turn "0" into "3". The count is taken before selectAllItems runs below.
                    notifyText = this.activity.getResString(R.string.msg_confirm_read).replace("0", String.valueOf(this.activity.adapter.getSelectedIds().size()));
                    break;
                case 1:
                    this.activity.operationState = 1;
                    this.activity.backTextView.setText(this.activity.getResString(R.string.msg_batch_delete));
                    notifyText = this.activity.getResString(R.string.msg_confirm_delete).replace("0", String.valueOf(this.activity.adapter.getSelectedIds().size()));
                    break;
            }
            this.activity.operationLayout.setVisibility(View.GONE);
            this.activity.operationTipLayout.setVisibility(View.VISIBLE);
            this.activity.confirmView.setVisibility(View.VISIBLE);
            this.activity.confirmView.setText(notifyText);
            this.activity.selectAllItems();
        }
    }
}
