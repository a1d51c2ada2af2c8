/*
 * Caches the four text views of a history row, so a recycled row can be rebound without looking
 * them up again.
 */
package com.talletia.traffic.ui;

import android.widget.TextView;

/*
 *  历史流量界面adapter使用的控件缓存
 */
class BonusHistoryViewHolder {
    final BonusHistoryAdapter adapter;
    TextView remainedText;
    TextView timeText;
    TextView countText;
    TextView descText;

    BonusHistoryViewHolder(BonusHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
