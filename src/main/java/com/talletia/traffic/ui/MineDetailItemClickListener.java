/*
 * Makes a tap on a main bonus row of the detail list act like a tap on that row's open-list icon.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talletia.traffic.R;

class MineDetailItemClickListener implements AdapterView.OnItemClickListener {

    MineDetailItemClickListener(BonusNewMineDetailActivity activity) {

        this.activity = activity;

    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Position 0 is skipped and the adapter index is position minus one, so the list has one
        // entry before the adapter's rows; for example, position 3 checks adapter item 2.
        if (position > 0) {
            Log.i("kv.moss", "流量卡详情页 setOnItemClickListener position："
                    + position);

            // performClick runs the icon's own click handler; rows with any other layout do
            // nothing.
            if (activity.adapter != null) {
                // 如果当前项布局是主布局
                if (R.layout.mine_bonus_detail_item_1 == activity.adapter
                        .getItemLayout(position - 1)) {

                    ((ImageView) view.findViewById(R.id.item_bonus_openlist))
                            .performClick();
                }
            }
        }
    }

    private BonusNewMineDetailActivity activity;
}
