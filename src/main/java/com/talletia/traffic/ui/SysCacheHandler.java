/*
 * Switches the system-messages screen into a batch mode named by the message code: 0 for mark-read
 * and 1 for delete. It stores the code in operationState, sets the matching title and confirm
 * text, swaps the operation layout for the tip layout, and selects all items. Nothing happens
 * while there is no adapter.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.R;

class SysCacheHandler extends Handler {
    final MessageSysActivity activity;

    SysCacheHandler(MessageSysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String mode = null;
        String operationText = null;
        int temp = msg.what;
        if (this.activity.adapter != null) {
            // The adapter gets the code whatever its value. For a code other than 0 or 1, mode and
            // operationText stay null, so both text views are set to null while the layouts still
            // switch.
            this.activity.adapter.setOperationType(temp);
            switch (temp) {
                case 0:
                    // operationState keeps the operation code for the confirm button and
                    // SysOperationThread. It is not a count.
                    this.activity.operationState = 0;
                    mode = this.activity.getResString(R.string.msg_mark_read);
                    // Every "0" in the template becomes the selected count, taken before
                    // selectAllItems runs; five selected ids turn "0" into "5".
                    operationText = this.activity.getResString(R.string.msg_confirm_read).replace("0", String.valueOf(this.activity.adapter.getSelectedIds().size()));
                    break;
                case 1:
                    this.activity.operationState = 1;
                    mode = this.activity.getResString(R.string.msg_batch_delete);
                    operationText = this.activity.getResString(R.string.msg_confirm_delete).replace("0", String.valueOf(this.activity.adapter.getSelectedIds().size()));
                    break;
            }
            this.activity.operationLayout.setVisibility(View.GONE);
            this.activity.operationTipLayout.setVisibility(View.VISIBLE);
            this.activity.confirmView.setVisibility(View.VISIBLE);
            this.activity.confirmView.setText(operationText);
            this.activity.backTextView.setText(mode);
            this.activity.selectAllItems();
        }
    }
}
