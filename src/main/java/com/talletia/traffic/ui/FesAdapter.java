/*
 * Feeds the holiday-offer list, where each row shows one CardType with an image picked by
 * position, its description, validity in days, a styled price and an apply button. FesHandler
 * builds it on the first non-empty load and calls updateCards on later ones. getView recycles row
 * views through a FesItemHolder stored as the view tag. Each bind attaches a fresh
 * FesApplyClickListener that carries the row's card.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.BigDecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 节日特惠页面listview的adapter
 * 
 */
class FesAdapter extends BaseAdapter {
	/**
	 * Number of row images the switch in getView rotates through. It must match the cases there,
	 * because a row that reaches default keeps whatever image its recycled view already had.
	 */
	private static final int NUMBER_OF_DRAWABLE = 6;
	/* 价格颜色 */
	private static final int PRICE_COLOR = 0xFFE64D64;
	/* 所属fragment */
	final SpecialFesFragment fragment;
	/* 节日特惠item的控件 */
	FesItemHolder holder = null;
	/* 刷新 */
	boolean refreshing = false;
	private Handler handler = null;
	/* 上下文 */
	Context context;
	/* Inflater */
	LayoutInflater inflater;
	/* 存放节日特惠项的集合 */
	List<CardType> cards;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 * @param context
	 *            上下文
	 * @param cardTypes
	 *            存放节日特惠项的集合
	 */
	public FesAdapter(SpecialFesFragment fragment, Context context, ArrayList<CardType> cardTypes) {
		super();
		this.fragment = fragment;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.cards = cardTypes;
	}

	/**
	 * 更新流量卡数据
	 * 
	 * @param cards
	 */
	public void updateCards(ArrayList<CardType> cards) {
		// The list is replaced by reference. notifyDataSetChanged makes the ListView call getCount
		// and getView again against the new cards.
		this.cards = cards;
		notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return cards.size();
	}
	
	/**
	 * 返回条目位置
	 */
	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the CardType, so callers that need the card must
		// index cards.
		return position;
	}
	
	/* 添加条目ID */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 添加条目
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardType cardType = cards.get(position);
		// A recycled view is reused only when its tag is a FesItemHolder; any other view is
		// inflated afresh.
		if (convertView != null && convertView.getTag() instanceof FesItemHolder) {
			// 有缓存，不需要重新生成
			holder = (FesItemHolder) convertView.getTag();
		} else {
			holder = new FesItemHolder(this);
			convertView = inflater.inflate(R.layout.act_special_fes_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.festival_item_image);
			holder.applyButton = (Button) convertView.findViewById(R.id.festival_item_apply);
			holder.desc = (TextView) convertView.findViewById(R.id.festival_item_desc);
			holder.days = (TextView) convertView.findViewById(R.id.festival_item_days);
			holder.value = (TextView) convertView.findViewById(R.id.festival_item_value);
			convertView.setTag(holder);
		}
		// Position 7 gives 7 % 6 = 1, so the eighth row gets the second image, and the pattern
		// repeats every six rows.
		switch (position % NUMBER_OF_DRAWABLE) {// 按位置取余数决定显示哪张图
		case 0:
			holder.image.setImageResource(R.drawable.specialoffer_fes_woaini);
			break;
		case 1:
			holder.image.setImageResource(R.drawable.specialoffer_fes_xiongdi);
			break;
		case 2:
			holder.image.setImageResource(R.drawable.specialoffer_fes_yisheng);
			break;
		case 3:
			holder.image.setImageResource(R.drawable.specialoffer_fes_banlv);
			break;
		case 4:
			holder.image.setImageResource(R.drawable.specialoffer_fes_ainiai);
			break;
		case 5:
			holder.image.setImageResource(R.drawable.specialoffer_fes_shengshi);
			break;
		default:
			break;
		}
		holder.desc.setText(cardType.getDescription());
		// Active days is cast to int, which drops any fractional part before display.
		holder.days.setText("有效期：" + (int) cardType.getActiveDays() + "天");
		// 价格显示
		SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
		SpannableString yuanCharSequence = new SpannableString("¥ ");
		// The stored value is divided by 100 for display, so a value of 1500 shows as fifteen.
		String priceText = BigDecimalUtil.divideToString(cardType.getValue(), 100.0);
		SpannableString valueCharSequence = new SpannableString(priceText);
		// Span end 2 covers both characters of "¥ ", so the sign and its space are shrunk to 70%
		// and colored; the number span covers the whole price text.
		yuanCharSequence.setSpan(new RelativeSizeSpan(0.7f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 相对原字体大小改变
		yuanCharSequence.setSpan(new ForegroundColorSpan(PRICE_COLOR), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		valueCharSequence.setSpan(new ForegroundColorSpan(PRICE_COLOR), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceBuilder.append(yuanCharSequence).append(valueCharSequence);
		holder.value.setText(priceBuilder);
		// 立即赠送监听事件
		holder.applyButton.setOnClickListener(new FesApplyClickListener(this, cardType));
		return convertView;
	}
}
