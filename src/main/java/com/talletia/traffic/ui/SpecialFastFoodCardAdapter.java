/*
 * List adapter for special offer cards. Each row shows an alternating icon, the card's HTML
 * description, its active days with trailing zeros trimmed, and its value divided by 100. It also
 * has an apply button bound to a new FesCardClickListener for that card. A recycled view is reused
 * through its tag only when the tag is a CardItemHolder.
 */
package com.talletia.traffic.ui;

import android.content.Context;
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

/**
 * 特惠套餐列表适配器
 */
class SpecialFastFoodCardAdapter extends BaseAdapter {

	final SpecialFastFoodFragment fragment;

	Context context;
	private ArrayList<CardType> cardTypes;
	/**
	 * Holds the row most recently bound; getView overwrites it on every call.
	 */
	private CardItemHolder viewHolder;

	//记录上次初次点击的时间
	private long lastClickTime;
	
	/**
	 * This is set from the position (0 for even rows, 1 for odd rows), so an item's icon does not
	 * depend on the order rows are bound while scrolling.
	 */
	private int iconIndex = 0;

	public SpecialFastFoodCardAdapter(SpecialFastFoodFragment fragment, Context context,
			ArrayList cardTypes) {	
		this.fragment = fragment;
		this.context = context;
		this.cardTypes = cardTypes;
	}

	/**
	 * Returns true when the last accepted click was under 1500 ms ago and strictly earlier;
	 * otherwise it records this click's time. A rejected click does not move the window. For
	 * example, after an accepted click at 10000, a click at 11000 is rejected and a click at 11600
	 * is accepted.
	 */
	public boolean isFastClick() {
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		if ((curClickTime - lastClickTime) < 1500 && 0 < (curClickTime - lastClickTime)) {
			flag = true;
		}else{
			Log.i("毫秒值----------------",""+lastClickTime);
			lastClickTime = curClickTime;
		}
		return flag;
	}
	@Override
	public int getCount() {
		return cardTypes.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the CardType.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		CardType card = cardTypes.get(position);
		if (convertView == null || !(convertView.getTag() instanceof CardItemHolder)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.act_special_fastfood_item, null);
			viewHolder = new CardItemHolder(this);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.bonus_rec_item_image);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.package_rec_card);
			viewHolder.descView = (TextView) convertView.findViewById(R.id.package_rec_days);
			viewHolder.daysView = (TextView) convertView.findViewById(R.id.package_rec_card_value);
			viewHolder.valueView = (TextView) convertView.findViewById(R.id.package_rec_apply);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CardItemHolder) convertView.getTag();
		}

		// Even positions take the first icon and odd positions the second, so position 3 gives 1
		// and icon_5.
		iconIndex = position % 2;
		// get image res
		int imageRes = 0;
		switch (iconIndex) {
		case 0:
			imageRes = R.drawable.act_fastfoot_icon_2_720;
			break;
		case 1:
			imageRes = R.drawable.act_fastfoot_icon_5_720;
			break;			
		default:
			imageRes = R.drawable.act_fastfoot_icon_2_720;
			break;
		}
		iconIndex ++ ;
		viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(imageRes));
		viewHolder.titleView.setText(Html.fromHtml(card.getDescription()));
		viewHolder.descView.setText(StringFormatUtil.trimTrailingZeros(""+ card.getActiveDays())+"天");
		// The card value is divided by 100 for display.
		viewHolder.daysView.setText(BigDecimalUtil.divideToString(card.getValue(), 100.0));
		// Reset on every bind, since a recycled row could carry another card's button state.
		viewHolder.valueView.setEnabled(true);
		viewHolder.valueView.setText(R.string.package_card_apply);
		// A new listener on every bind ties the button to the current card, not the card the
		// recycled view showed before.
		viewHolder.valueView.setOnClickListener(new FesCardClickListener(this,card));
		return convertView;
	}

}
