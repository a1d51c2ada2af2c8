/*
 * Feeds a ListView with one row per CardType, showing an icon, the description, active days, the
 * value and an apply button. Rows reuse their views through a CardTypeViewHolder kept in the row's
 * tag. Each bound row whose card is not sold out gets a fresh CardApplyClickListener carrying this
 * adapter and that row's card type. That listener reaches back into the adapter's activity and
 * context to check login, show loading and start payment.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.StringFormatUtil;

import java.util.ArrayList;

/**
 * 惠学惠点卡类列表适配器
 */
class CardTypeAdapter extends BaseAdapter {

    /**
     * Owning activity, read by CardApplyClickListener and CardApplyHandler for the loading dialog,
     * toasts and payment.
     */
    final HuixuerActSecondActivity activity;

    /**
     * Used to inflate rows and load drawables, and by the click listener for preferences and for
     * starting activities.
     */
    Context context;
    
    private ArrayList<CardType> cardTypes;

    /**
     * Holds only the holder of the row bound most recently; each getView call overwrites it before
     * use.
     */
    private CardTypeViewHolder holder;

    public CardTypeAdapter(HuixuerActSecondActivity activity, Context context,
            ArrayList cardTypes) {
        this.activity = activity;
        this.context = context;
        this.cardTypes = cardTypes;
    }

    @Override
    public int getCount() {
        return cardTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the CardType, so code that needs the card must index
        // cardTypes rather than cast this result.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 获取当前位置的卡类对象
        CardType cardType = cardTypes.get(position);
        // A new row is inflated when there is no view to recycle or its tag is not a
        // CardTypeViewHolder; otherwise the cached child views are reused.
        if (null == convertView
                || !(convertView.getTag() instanceof CardTypeViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.huixuer_act2_activity_item, null);
            holder = new CardTypeViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.bonus_rec_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.package_rec_card);
            holder.days = (TextView) convertView.findViewById(R.id.package_rec_days);
            holder.value = (TextView) convertView.findViewById(R.id.package_rec_card_value);
            holder.applyButton = (TextView) convertView.findViewById(R.id.package_rec_apply);
            convertView.setTag(holder);
        } else {
            holder = (CardTypeViewHolder) convertView.getTag();
        }
        // 设置每个列表项的图标
        switch (position % 4) {
        // Icons cycle every four rows by position modulo 4, e.g. position 6 gives 2 and the gold
        // picture; for non-negative positions the default branch is never reached.
        case 0:
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_grey));
            break;
        case 1:                 
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_green));
            break;
        case 2:
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_gold));
            break;
        case 3:
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_grape));
            break;
        default:
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_grey));
            break;
        }
        // 设置标题
        String title = cardType.getDescription();
        // Concatenating "" turns a null description into the text "null" instead of throwing; the
        // black span covers the whole string.
        SpannableString ss1 = new SpannableString(title+"");
        ss1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ss1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ss1);
        holder.title.setText(builder);
        // 设置天数底部字
        holder.days.setText(StringFormatUtil.trimTrailingZeros(cardType.getActiveDays()+"")+"天");
        // 设置面值
        holder.value.setText(StringFormatUtil.trimTrailingZeros(cardType.getValue()+""));
        // 取得是否已经抢完
        String overValue = cardType.getIsBuyOver();
        // Only an isBuyOver value of exactly "0" enables the button; any other value, null
        // included, disables it and shows a sold-out label.
        if ("0".equals(overValue)) {
            // 没有抢完，可以申领，执行购买操作
            holder.applyButton.setEnabled(true);
            holder.applyButton.setText(R.string.package_card_apply);
            // A new listener is set on each enabled bind, so a recycled row always applies for the
            // card now at this position.
            holder.applyButton.setOnClickListener(new CardApplyClickListener(this, cardType));
        } else {
            // A disabled button does not deliver clicks, so a listener left from an earlier bind
            // of this recycled row cannot fire.
            holder.applyButton.setEnabled(false);
            holder.applyButton.setText("已抢完");
        }
        return convertView;
    }
    
}
