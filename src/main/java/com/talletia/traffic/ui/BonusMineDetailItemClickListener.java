/*
 * Item click listener for the card detail list. A tap on a row whose layout is
 * mine_bonus_detail_item_1 becomes a click on that row's item_bonus_openlist image.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talletia.traffic.R;

class BonusMineDetailItemClickListener implements AdapterView.OnItemClickListener {
    private final BonusMineDetailActivity activity;

    BonusMineDetailItemClickListener(BonusMineDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored, and adapter rows are read one lower than the list position:
        // position 3 reads adapter row 2.
        if (position > 0) {
            Log.i("dev.beta", "流量卡详情页 setOnItemClickListener position：" + position);
            if (this.activity.adapter != null && R.layout.mine_bonus_detail_item_1 == this.activity.adapter.getItemLayout(position - 1)) {
                ImageView openView = (ImageView) view.findViewById(R.id.item_bonus_openlist);
                openView.performClick();
            }
        }

    }

}
