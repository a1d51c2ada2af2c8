/*
 * Handles the recommendation screen's buttons by view id. Back finishes the activity and the
 * my-goods view opens MyGoodsActivity; any other id matches no case and does nothing.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.R;

class RecClickListener implements View.OnClickListener {

    RecClickListener(BonusRecActivity activity) {

        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.priority_back:
            activity.finish();
            break;
        case R.id.rec_my_goods:
            activity.startActivity(new Intent(activity, MyGoodsActivity.class));
            break;
        }
    }

    private BonusRecActivity activity;
}
