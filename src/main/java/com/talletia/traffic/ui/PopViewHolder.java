/*
 * Caches the clickable month layout of a popup row, so rebinding can enable it and set its
 * listener without a lookup.
 */
package com.talletia.traffic.ui;

import android.widget.LinearLayout;

/*
 * 流量历史月份弹出式菜单的adapter使用的缓存数据
 */
class PopViewHolder {
    final BonusHistoryPopAdapter adapter;
    LinearLayout timeLayout;

    PopViewHolder(BonusHistoryPopAdapter adapter) {
        this.adapter = adapter;
    }
}
