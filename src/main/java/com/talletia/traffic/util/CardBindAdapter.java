/*
 * Fills card_bind_dialog_item rows with payment options, each pairing a title from items with the
 * icon resource at the same index. The selection lives in controller.selectedPosition: that row is
 * checked and highlighted, and drawing it copies its icon id into controller.payType. Each row's
 * click goes to ItemSelectListener, which updates the selection and redraws the list.
 */
package com.talletia.traffic.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;

   //列表适配器类    extends BaseAdapter
    class CardBindAdapter extends BaseAdapter
    {

        /**
         * Icon resource ids, parallel to items. This array must be at least as long as items,
         * because getView indexes both arrays by position.
         */
        private int icons[];
        private LayoutInflater inflater;
        private String items[];
        final CardPayController controller;

        public CardBindAdapter(CardPayController controller, Context context, String s[], int ai[])
        {
            this.controller = controller;
            inflater = LayoutInflater.from(context);
            items = s;
            icons = ai;
        }

        /**
         * Returning false tells the list that some rows may be disabled. isEnabled is not
         * overridden, so each row still reports itself as enabled.
         */
        public boolean areAllItemsEnabled()
        {
            return false;
        }

        public int getCount()
        {
            return items.length;
        }

        /**
         * The item is just its position, boxed as an Integer.
         */
        public Object getItem(int position)
        {
            return Integer.valueOf(position);
        }

        public long getItemId(int position)
        {
            return (long)position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // A recycled row is reused only when its tag is a ViewHolder. Otherwise a new row is
            // inflated and its views are cached in a holder stored as the tag.
            if(convertView != null && (convertView.getTag() instanceof ViewHolder))
            {
                holder = (ViewHolder)convertView.getTag();
            } else
            {
                holder = new ViewHolder(this);
                convertView = inflater.inflate(R.layout.card_bind_dialog_item, null);
                ((ViewHolder) (holder)).checkBox = (CheckBox)convertView.findViewById(R.id.contact_checked);
                ((ViewHolder) (holder)).mImage = (TextView)convertView.findViewById(R.id.dialog_cardbind_img);
                ((ViewHolder) (holder)).mTitle = (TextView)convertView.findViewById(R.id.dialog_cardbind_text);
                ((ViewHolder) (holder)).checkBox = (CheckBox)convertView.findViewById(R.id.dialog_cardbind_ck);
                ((ViewHolder) (holder)).cardBindLL = (RelativeLayout)convertView.findViewById(R.id.dialog_cardbind_rl);
                convertView.setTag(holder);
            }
            if(controller.selectedPosition == position)
            {
                holder.checkBox.setChecked(true);
                // payType changes only as a side effect of drawing the selected row, so it updates
                // once that row is rendered.
                controller.payType = icons[position];
                convertView.setBackgroundColor(0xffe0eeee);
            } else
            {
                ((ViewHolder) (holder)).checkBox.setChecked(false);
                // As an ARGB int, -1 is opaque white, which resets a recycled row that was
                // highlighted before.
                convertView.setBackgroundColor(-1);
            }
            holder.mImage.setBackgroundResource(icons[position]);
            ((ViewHolder) (holder)).mTitle.setText(items[position]);
            // A fresh listener is attached on every bind, so a recycled row always reports its
            // current position.
            holder.cardBindLL.setOnClickListener(new ItemSelectListener(this, position));
            return convertView;
        }

    }
