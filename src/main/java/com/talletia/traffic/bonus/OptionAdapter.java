/*
 * List adapter for the payment-method choices, which pairs each label in items with the icon id at
 * the same index in icons. Drawing a row also writes state back: the row whose position equals
 * manager.selectedPay is checked and highlighted, and its icon id goes into manager.resultFlag,
 * which ConfirmClickListener later reads. Each row's layout gets an OptionClickListener that
 * changes selectedPay and triggers a redraw.
 */
package com.talletia.traffic.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;

class OptionAdapter extends BaseAdapter {
    private String[] items;
    private int[] icons;
    private LayoutInflater inflater;

    @Override
    public boolean areAllItemsEnabled () {
        // Reporting false makes the list ask isEnabled for each row, and BaseAdapter answers true
        // for every row.
        return false;
    }

    public OptionAdapter(OrderPayManager page , Context context, String[] strArray, int[] intArray) {
        this.manager = page;
        this.inflater = LayoutInflater.from(context);
        this.items = strArray;
        this.icons = intArray;
    }

    @Override
    public int getCount() {
        // The row count comes from the labels, so icons must be at least as long or getView fails
        // on a missing index.
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        // Items are identified by their position only; the label text is not returned.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        View innerView;
        if (convertView == null) {
            holder = new OptionViewHolder(this);
            innerView = this.inflater.inflate(R.layout.card_bind_dialog_item, null);
            holder.checkBox = ((CheckBox) innerView.findViewById(R.id.contact_checked));
            holder.imageView = ((TextView) innerView.findViewById(R.id.dialog_cardbind_img));
            holder.textView = ((TextView) innerView.findViewById(R.id.dialog_cardbind_text));
            holder.checkBox = ((CheckBox) innerView.findViewById(R.id.dialog_cardbind_ck));
            holder.layout = ((RelativeLayout) innerView.findViewById(R.id.dialog_cardbind_rl));
            innerView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
            innerView = convertView;
        }
        // resultFlag changes only when the selected row is drawn, so it holds the icon of the
        // selected row as last rendered.
        if (this.manager.selectedPay == position) {
            holder.checkBox.setChecked(true);
            this.manager.resultFlag = this.icons[position];
            innerView.setBackgroundColor(-2035986);
        } else {
            holder.checkBox.setChecked(false);
            // -1 is opaque white, the background of unselected rows.
            innerView.setBackgroundColor(-1);
        }
        holder.imageView.setBackgroundResource(this.icons[position]);
        holder.textView.setText(this.items[position]);
        // A new listener is attached on every bind, because a recycled view may now show a
        // different position.
        holder.layout.setOnClickListener(new OptionClickListener(this, position));
        return innerView;
    }

    final OrderPayManager manager;
}
