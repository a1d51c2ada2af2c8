/*
 * Handles the arrow tap on a send row of BonusMineDetailAdapter. It toggles the send's flag in
 * expandedById and then either drops or fetches that send's detail.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.ui.BonusNewMineDetailActivity;
import com.talletia.traffic.ui.LoadingDialog;

class ExpandClickListener implements View.OnClickListener {
    final BonusMineDetailAdapter adapter;
    final MyBonusSend send;
    final ImageView arrowView;

    ExpandClickListener(BonusMineDetailAdapter adapter, MyBonusSend send, ImageView arrowView) {
        this.adapter = adapter;
        this.send = send;
        this.arrowView = arrowView;
    }

    @Override
    public void onClick(View v) {
        // Only a stored false takes this branch; null (never tapped) and true go to the fetch
        // branch. The null check runs before the unboxing, so a missing key cannot throw here.
        if (adapter.expandedById.get(send.getBonusid()) != null && true != adapter.expandedById.get(send.getBonusid())) {
            adapter.expandedById.put(send.getBonusid(), true);

            arrowView.setImageResource(R.drawable.mine_bonus_detail_arrow_up);
            // Dropping the cached detail removes the summary and receiver rows from getCount;
            // message 1 then dismisses the dialog and refreshes the list.
            adapter.senderDetailsById.remove(send.getBonusid());
            LoadingDialog.getInstance((Activity) adapter.context).initLoading();
            adapter.handler.sendEmptyMessage(1);
        } else {
            adapter.expandedById.put(send.getBonusid(), false);

            arrowView.setImageResource(R.drawable.mine_bonus_detail_arrow_down);
            LoadingDialog.getInstance((Activity) adapter.context).initLoading();
            // The thread caches the detail by this send's bonus id and then posts message 0.
            new BonusDetailFetchThread(this).start();
        }
    }
}
