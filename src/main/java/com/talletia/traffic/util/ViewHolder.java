/*
 * Caches the views found once per inflated card_bind_dialog_item row. CardBindAdapter.getView
 * reuses them through the row's tag instead of searching the view tree on every bind.
 */
package com.talletia.traffic.util;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

    //控件缓存
    class ViewHolder
    {

        CheckBox checkBox;
        TextView mImage;
        TextView mTitle;
        RelativeLayout cardBindLL;
        final CardBindAdapter adapter;

        ViewHolder(CardBindAdapter adapter)
        {
            this.adapter = adapter;
        }
    }
