/*
 * Shows the month choices of the history screen's popup menu, one string per row. Each bind
 * enables or disables the row's clickable layout according to the activity's monthValid flag. It
 * also attaches a fresh PopItemClickListener tied to that row's text view, so a tap reports the
 * month shown in the row to the history activity's handler.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.traffic.R;

import java.util.ArrayList;

/**
 * 流量历史月份弹出菜单的adapter
 */
class BonusHistoryPopAdapter extends BaseAdapter {
    ArrayList<String> items;
    Context context;
    final BonusHistoryActivity activity;
    /**
     * Holder of the row being bound; it is reassigned on every getView call.
     */
    PopViewHolder viewHolder;
    LayoutInflater inflater;

    public BonusHistoryPopAdapter(BonusHistoryActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        if (null == convertView || !(convertView.getTag() instanceof PopViewHolder)) {
            viewHolder = new PopViewHolder(this);
            convertView = inflater.inflate(R.layout.slidingmenu_history_pop_item, null);
            viewHolder.timeLayout = (LinearLayout) convertView.findViewById(R.id.pop_time_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PopViewHolder) convertView.getTag();
        }
        TextView timeTextView = (TextView) convertView.findViewById(R.id.pop_time);

        View slipline = convertView.findViewById(R.id.slipline);

        timeTextView.setText(items.get(pos).toString());

        // Disabled rows stay visible but do not react to taps, so monthValid gates every month at
        // once.
        if (activity.monthValid) {
            viewHolder.timeLayout.setEnabled(true);
        } else {
            viewHolder.timeLayout.setEnabled(false);
        }

        // The listener is replaced on each bind, so a recycled row never reports the month of its
        // previous position.
        viewHolder.timeLayout.setOnClickListener(new PopItemClickListener(this, timeTextView));
        return convertView;
    }

}
