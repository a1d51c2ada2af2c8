/*
 * Handler that moves BonusMsgMyRecFragment into a confirm state for the batch action given by
 * msg.what: 0 is mark as read and 1 is delete. It sets the adapter's action type, swaps the
 * operation bar for the tip bar and confirm button with matching texts, then calls selectAll.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.R;

/**
 * 切换到编辑状态
 *
 *
 */
class BonusMsgMyRecEditHandler extends Handler {
    private final BonusMsgMyRecFragment fragment;

    BonusMsgMyRecEditHandler(BonusMsgMyRecFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {

        int what = msg.what; //标记当前状态
        // With no adapter, for example after an empty list reply cleared it, nothing changes.
        if (this.fragment.msgAdapter == null) {
            return;
        }
        this.fragment.msgAdapter.setActionType(what);
        String confirmRText = null;
        String backRText = null;
        switch (what) {
            case 0:
                backRText = this.fragment.getResString(R.string.msg_mark_read);
                this.fragment.selectedCount = 0;
                // Every "0" in the resource text is replaced by the number of selected ids, so 3
                // selected shows 3. The count is taken before selectAll runs below.
                confirmRText = this.fragment.getResString(R.string.msg_confirm_read).replace("0", String.valueOf(this.fragment.msgAdapter.getSelectedIds().size()));
                break;
            case 1:
                backRText = this.fragment.getResString(R.string.msg_batch_delete);
                this.fragment.selectedCount = 1;
                confirmRText = this.fragment.getResString(R.string.msg_confirm_delete).replace("0", String.valueOf(this.fragment.msgAdapter.getSelectedIds().size()));
                break;
            // Other what values leave both texts null, so both buttons show empty text.
            default:
                break;
        }
        //由普通态到确认态
        this.fragment.operationLayout.setVisibility(View.GONE);
        this.fragment.tipLayout.setVisibility(View.VISIBLE);
        this.fragment.confirmView.setVisibility(View.VISIBLE);
        //设置按钮文字
        this.fragment.confirmView.setText(confirmRText);
        this.fragment.backView.setText(backRText);
        this.fragment.selectAll();
    }
}
