/*
 * Switches the received-bonus screen into a selection mode named by the message code, but only
 * once an adapter exists. Code 0 prepares marking as read and code 1 prepares batch deletion; each
 * sets pendingCount, the title and a confirm text that carries the current selected count. Every
 * code then hides the operation menu, shows the tip and confirm views, and selects all items.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.R;

class RltRecOperationHandler extends Handler {

    RltRecOperationHandler(BonusRecRltRecActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        int type = msg.what;
        // Without an adapter the message is dropped, so the list must have loaded first.
        if (activity.adapter != null) {
            activity.adapter.setSelectType(type);
            String confirmText = null;
            switch (type) {
            case 0:
                activity.pendingCount = 0;
                activity.titleView.setText(activity.getResString(R.string.msg_mark_read));
                // Every "0" character in the string resource is replaced by the selected count;
                // for example, with 3 selected, each "0" in the text becomes "3".
                confirmText = activity.getResString(
                        R.string.msg_confirm_read).replace(
                        "0",
                        String.valueOf(activity.adapter.getSelectedIds()
                                .size()));
                break;
            case 1:
                activity.pendingCount = 1;
                activity.titleView.setText(activity.getResString(R.string.msg_batch_delete));
                confirmText = activity.getResString(
                        R.string.msg_confirm_delete).replace(
                        "0",
                        String.valueOf(activity.adapter.getSelectedIds()
                                .size()));
                break;
            // These codes set no pendingCount or title and leave confirmText null, so the confirm
            // view is given null text.
            case 2:
            case 3:
            default:
                break;
            }
            activity.operationLayout.setVisibility(View.GONE);
            activity.tipLayout.setVisibility(View.VISIBLE);
            activity.confirmView.setVisibility(View.VISIBLE);
            activity.confirmView.setText(confirmText);
            // The count in the confirm text was taken before this call, so it shows the selection
            // from before everything is selected.
            activity.selectAll();
        }
    }

    private BonusRecRltRecActivity activity;
}
