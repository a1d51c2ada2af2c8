/*
 * Renders a list of CardType entries as rows. Each row shows the description with its bracketed
 * part highlighted, a duration in hours or days, the value divided by 100, and an apply button
 * wired to a CardClickListener. The adapter also keeps the fast-click timestamp that every
 * CardClickListener it creates consults, so taps on all rows share one 1.5 s window.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.BigDecimalUtil;

import java.util.ArrayList;

class SpecialWeekendAdapter extends BaseAdapter
{

    Context context;

    private ArrayList<CardType> cards;

    /**
     * Time of the last accepted tap. It is 0 until the first tap, so the first tap is never
     * treated as fast.
     */
    private long lastClickTime = 0;

    /**
     * Holder of the row most recently bound; each getView call reassigns it.
     */
    private CardViewHolder holder;

    private int clickIndex = 0;

    final SpecialWeekendFragment fragment;

    public SpecialWeekendAdapter(SpecialWeekendFragment fragment, Context context, ArrayList cards)
    {
        super();
        this.fragment = fragment;
        this.context = context;
        this.cards = cards;
    }

    /**
     * 防止快速点击，1.5s内不能点击第二次
     */
    public boolean isFastClick()
    {
        long time = System.currentTimeMillis();
        long timed = time - lastClickTime;
        boolean isfastClick = false;
        // Only a gap strictly between 0 and 1500 ms counts as fast, so a zero or negative gap is
        // accepted and resets the time. Example: for taps at 10000 and 11000 ms the gap is 1000,
        // so the second tap is rejected and lastClickTime stays 10000. A third tap at 11600 has a
        // gap of 1600 and is accepted.
        if (0 < timed && timed < 1500)
        {
            isfastClick = true;
        }
        else
        {
            Log.i("毫秒值----------------", "" + lastClickTime);
            lastClickTime = time;
        }
        return isfastClick;
    }

    @Override
    public int getCount()
    {
        return cards.size();
    }

    @Override
    public Object getItem(int arg0)
    {
        // Returns the position itself, not the card.
        return arg0;
    }

    @Override
    public long getItemId(int arg0)
    {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        CardType card = cards.get(position);

        // Inflates a new row when there is no view to recycle or its tag is not a CardViewHolder;
        // otherwise the cached views are reused.
        if (convertView == null || !(convertView.getTag() instanceof CardViewHolder))
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.act_special_weekend_item, null);
            holder = new CardViewHolder(this);
            holder.cardView = (TextView)convertView.findViewById(R.id.package_rec_card);
            holder.daysView = (TextView)convertView.findViewById(R.id.package_rec_days);
            holder.cardValueView = (TextView)convertView.findViewById(R.id.package_rec_card_value);
            holder.applyView = (TextView)convertView.findViewById(R.id.package_rec_apply);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CardViewHolder)convertView.getTag();
        }

        // 设置不同的颜色，加了前缀部分 和 后缀部分
        SpannableString ss = new SpannableString(card.getDescription());
        // 通过indexOf()方法来截取相应的字符串
        int m = card.getDescription().indexOf("（");

        // Without a full-width opening bracket the description is shown as plain text.
        if (m == -1)
        {
            holder.cardView.setText(card.getDescription());
        }
        else
        {

            // The closing bracket is searched from the opening one. If there is none, n becomes
            // the last index and the highlight runs to the end. The span end n + 1 is exclusive,
            // so the closing bracket is included. Example: for "ab（cd）", m is 2 and n is 5, so
            // characters 2 to 5 turn red at 70% size.
            int n = card.getDescription().indexOf("）", m);
            if (n == -1)
            {
                n = card.getDescription().length() - 1;
            }
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E64E64")), m, n + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.70f), m, n + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.cardView.setText(new SpannableStringBuilder().append(ss));
        }

        if (card.isHourBag())
        {
            holder.daysView.setText(card.getHoursvalue() + context.getResources().getString(R.string.package_hour));
        }
        else
        {
            // Active days are cast to int before the day label is appended.
            holder.daysView.setText((int)card.getActiveDays() + context.getResources().getString(R.string.package_day));
        }

        // The value is divided by 100 for display, e.g. 500 becomes 500 / 100 = 5.
        holder.cardValueView.setText(BigDecimalUtil.divideToString(card.getValue(), 100.0));
        holder.applyView.setEnabled(true);
        holder.applyView.setText(R.string.package_card_apply);
        // Every bind sets a new listener bound to this row's card, so a recycled row never keeps
        // the listener of a previous card.
        holder.applyView.setOnClickListener(new CardClickListener(this, card));

        return convertView;
    }
}
