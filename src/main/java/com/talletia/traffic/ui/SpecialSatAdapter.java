/*
 * Binds Saturday offer cards to list rows and reuses inflated rows through a SpecialSatViewHolder
 * stored in each row's tag. Row 0 also shows the fragment's activity description once the fragment
 * has it, and the last row shows a trailing blank spacer. Each apply button gets a listener that
 * carries its row's card.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.BigDecimalUtil;

import java.util.ArrayList;
import java.util.List;

class SpecialSatAdapter extends BaseAdapter {
    final SpecialSatFragment fragment;
    Context context;
    LayoutInflater inflater;
    private Handler handler = null;
    SpecialSatViewHolder holder = null;
    boolean initialized = false;
    /**
     * Backing list, which must not be null because getCount calls size on it; setCards swaps it
     * and asks the list to redraw.
     */
    List<CardType> cards;

    public SpecialSatAdapter(SpecialSatFragment fragment, Context context, ArrayList cards) {
        this.fragment = fragment;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.cards = cards;
    }

    public void setCards(ArrayList<CardType> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the CardType, so code that needs the card must
        // index cards itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CardType cardType = cards.get(position);
        SpannableStringBuilder text = new SpannableStringBuilder();

        // A recycled row is reused only if its tag is this adapter's holder; any other view is
        // replaced by a freshly inflated row.
        if (convertView != null && convertView.getTag() instanceof SpecialSatViewHolder) {
            holder = (SpecialSatViewHolder) convertView.getTag();
        } else {
            holder = new SpecialSatViewHolder(this);

            convertView = inflater.inflate(R.layout.act_special_sat_item, null);
            holder.applyButton = (Button) convertView.findViewById(R.id.saturday_item_apply);
            holder.tipView = (MyWebView) convertView.findViewById(R.id.saturday_item_tip);
            holder.descView = (TextView) convertView.findViewById(R.id.saturday_item_desc);
            holder.daysView = (TextView) convertView.findViewById(R.id.saturday_item_days);
            holder.valueView = (TextView) convertView.findViewById(R.id.saturday_item_value);
            holder.blankView = (LinearLayout) convertView.findViewById(R.id.blank);
            convertView.setTag(holder);
        }

        // Row 0 shows the tip only after responseInfo is set. Every other case hides it, because a
        // recycled row that was row 0 would otherwise keep the description.
        if (position == 0 && fragment.responseInfo != null) {
            // 更新描述
            final int text_length = 12;

            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.loadHtml(fragment.responseInfo.getDescription(), text_length);
            text.clear();

        } else {
            holder.tipView.setVisibility(View.GONE);
        }

        // With three cards only position 2 shows the spacer; with a single card, row 0 shows both
        // the tip and the spacer.
        if(cards.size()-1 == position){
            holder.blankView.setVisibility(View.VISIBLE);
        }else{
            holder.blankView.setVisibility(View.GONE);
        }

        SpannableString subDescStr = new SpannableString("（买一赠一）");
        subDescStr.setSpan(new ForegroundColorSpan(0xffe64d64), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.append(cardType.getDescription()).append(subDescStr);
        holder.descView.setText(text);
        text.clear();

        holder.daysView.setText("有效期：" + (int) cardType.getActiveDays() + "天");

        SpannableString dollar = new SpannableString("¥ ");
        // The stored value is divided by 100 for display, so a value of 990 becomes the text for
        // 9.9.
        String priceStr = BigDecimalUtil.divideToString(cardType.getValue(), 100.0);
        SpannableString price = new SpannableString(priceStr);

        // Both spans cover the two characters of the currency prefix and shrink it to 70 percent
        // of the price size.
        dollar.setSpan(new RelativeSizeSpan(0.7f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dollar.setSpan(new ForegroundColorSpan(0xffe64d64), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setSpan(new ForegroundColorSpan(0xffe64d64), 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.append(dollar).append(price);
        holder.valueView.setText(text);

        // A new listener is bound on every call, so a recycled button always applies the card its
        // row now shows.
        holder.applyButton.setOnClickListener(new SpecialSatApplyListener(this, cardType));

        return convertView;
    }
}
