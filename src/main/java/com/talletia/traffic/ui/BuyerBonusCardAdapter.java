/*
 * Fills list rows from a list of CardType entries. Each row shows a background image picked by
 * position, the card description in one fixed color, its active days with a suffix, its value, and
 * an apply button. Rows are reused through a holder object stored in the view's tag. Each bind
 * attaches a new CardBuyClickListener built with this adapter and that row's card.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

class BuyerBonusCardAdapter extends BaseAdapter {
   private Context context;
   private ArrayList<CardType> cardTypes;
   final ActsBuyerBonusActivity activity;
   /**
    * Reassigned on every getView call to the current row's holder, so it only refers to the right
    * row during that call.
    */
   private BuyerBonusCardViewHolder holder;

   public BuyerBonusCardAdapter(ActsBuyerBonusActivity activity, Context context, ArrayList cardTypes) {
      this.activity = activity;
      this.context = context;
      this.cardTypes = cardTypes;
   }

   @Override
   public int getCount() {
      return this.cardTypes.size();
   }

   @Override
   public Object getItem(int position) {
      // Returns the position itself rather than the CardType, so callers that need the card must
      // index the list themselves.
      return position;
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      CardType cardType = this.cardTypes.get(position);
      // Reuses a row only when its tag holds a holder. Otherwise it inflates a new row and caches
      // its child views in the tag, so later reuse skips the findViewById lookups.
      if(convertView != null && convertView.getTag() instanceof BuyerBonusCardViewHolder) {
         this.holder = (BuyerBonusCardViewHolder)convertView.getTag();
      } else {
         convertView = LayoutInflater.from(this.context).inflate(R.layout.act_buy_one_give_one_layout_item, null);
         this.holder = new BuyerBonusCardViewHolder(this);
         this.holder.icon = (ImageView)convertView.findViewById(R.id.bonus_rec_item_image);
         this.holder.titleView = (TextView)convertView.findViewById(R.id.package_rec_card);
         this.holder.subtitleView = (TextView)convertView.findViewById(R.id.package_rec_days);
         this.holder.amountView = (TextView)convertView.findViewById(R.id.package_rec_card_value);
         this.holder.statusView = (TextView)convertView.findViewById(R.id.package_rec_apply);
         convertView.setTag(this.holder);
      }

      // item backgrounds cycle through four pictures
      int imageRes;
      // Example: position 5 gives 5%4 = 1, which picks green. The default branch is reached only
      // for a negative position.
      switch(position%4) {
      case 0:
         imageRes = R.drawable.pic_grey;
         break;
      case 1:
         imageRes = R.drawable.pic_green;
         break;
      case 2:
         imageRes = R.drawable.pic_gold;
         break;
      case 3:
         imageRes = R.drawable.pic_grape;
         break;
      default:
         imageRes = R.drawable.pic_grey;
      }

      this.holder.icon.setImageDrawable(this.context.getResources().getDrawable(imageRes));
      // Concatenating with an empty string turns a null description into the text "null". The span
      // then colors the whole string.
      SpannableString description = new SpannableString("" + cardType.getDescription());
      description.setSpan(new ForegroundColorSpan(-16777216), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      this.holder.titleView.setText(new SpannableStringBuilder().append(description));
      // Days and value are trimmed of trailing zeros before display, and a fixed suffix is
      // appended to the days.
      this.holder.subtitleView.setText(StringFormatUtil.trimTrailingZeros("" + cardType.getActiveDays()) + "天");
      this.holder.amountView.setText(StringFormatUtil.trimTrailingZeros("" + cardType.getValue()));
      // Status is reset on every bind because a recycled row may still hold another card's state.
      // The new listener ties the click to this row's card.
      this.holder.statusView.setEnabled(true);
      this.holder.statusView.setText(R.string.package_card_apply);
      this.holder.statusView.setOnClickListener(new CardBuyClickListener(this, cardType));
      return convertView;
   }
}
