/*
 * Binds Valentine offer cards to list rows and reuses inflated rows through a holder stored as
 * each row's tag. Each row shows one of four icons chosen by position, the card's HTML
 * description, day count and price, plus an apply button whose listener carries that card. All
 * listeners share this adapter's isRapidClick clock.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.BigDecimalUtil;
import com.talletia.traffic.util.StringFormatUtil;

import java.util.ArrayList;

class ValentineAdapter extends BaseAdapter {
    final SpecialValentineFragment fragment;
    Context context;
    /**
     * Millisecond time of the last tap that isRapidClick let through; its initial 0 makes the
     * first tap always pass.
     */
    private long lastClickTime;
    private ArrayList<CardType> cards;
    private ValentineViewHolder holder;
    private int cycleIndex = 0;

    public ValentineAdapter(SpecialValentineFragment fragment, Context context, ArrayList cards) {
        this.fragment = fragment;
        this.context = context;
        this.cards = cards;
    }

    /**
     * Rejects a tap that comes 1 to 1499 ms after the last accepted one without moving the stored
     * time. With an accepted tap at 5000, taps at 5400 and 6000 are rejected and a tap at 6600
     * passes; a gap of zero or less is accepted.
     */
    public boolean isRapidClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long millis = currentTimeMillis - lastClickTime;
        if (0 < millis && millis < 1500) {
            // 两次点击间隔小于1500毫秒视为快速点击
            return true;
        } else {
            Log.i("毫秒值----------------", "" + lastClickTime);
            lastClickTime = currentTimeMillis;
            return false;
        }
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardType cardTicket = cards.get(position);

        // Views whose tag is not a ValentineViewHolder are never reused; a new row is inflated in
        // their place.
        if (convertView != null && convertView.getTag() instanceof ValentineViewHolder) {
            holder = (ValentineViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.act_special_valentine_item, null);
            holder = new ValentineViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.bonus_rec_item_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.package_rec_card);
            holder.daysView = (TextView) convertView.findViewById(R.id.package_rec_days);
            holder.valueView = (TextView) convertView.findViewById(R.id.package_rec_card_value);
            holder.applyView = (TextView) convertView.findViewById(R.id.package_rec_apply);

            convertView.setTag(holder);
        }

        Drawable imgDrawable = null;
        // Icons cycle 1 to 4 by position, so a redrawn row keeps its icon.
        cycleIndex = position % 4;
        // For example, position 6 gives 6 % 4 = 2 and so the third icon.
        switch (cycleIndex) {
            case 0:
                imgDrawable = context.getResources().getDrawable(R.drawable.act_valentine_icon_1_720);
                break;
            case 1:
                imgDrawable = context.getResources().getDrawable(R.drawable.act_valentine_icon_2_720);
                break;
            case 2:
                imgDrawable = context.getResources().getDrawable(R.drawable.act_valentine_icon_3_720);
                break;
            case 3:
                imgDrawable = context.getResources().getDrawable(R.drawable.act_valentine_icon_4_720);
                break;
            default:
                imgDrawable = context.getResources().getDrawable(R.drawable.act_valentine_icon_1_720);
                break;
        }
        cycleIndex++;
        holder.iconView.setImageDrawable(imgDrawable);
        holder.titleView.setText(Html.fromHtml(cardTicket.getDescription()));
        // The day count is turned into text by concatenation and passed through
        // StringFormatUtil.trimTrailingZeros before 天; the price is the stored value divided by
        // 100.
        holder.daysView.setText(StringFormatUtil.trimTrailingZeros("" + cardTicket.getActiveDays()) + "天");
        holder.valueView.setText(BigDecimalUtil.divideToString(cardTicket.getValue(), 100.0));
        // Resetting the enabled state and the label on each bind keeps a recycled row from
        // carrying over an earlier button state.
        holder.applyView.setEnabled(true);
        holder.applyView.setText(R.string.package_card_apply);
        // A new listener per bind ties the button to the card the row shows now, not the card it
        // showed before recycling.
        holder.applyView.setOnClickListener(new ValentineApplyListener(this, cardTicket));

        return convertView;
    }
}
