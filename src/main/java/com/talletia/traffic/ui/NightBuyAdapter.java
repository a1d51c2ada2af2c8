/*
 * Feeds the night-buy list. Each row shows one CardType's description, validity days, price and a
 * buy button, and the last row also shows the activity tip HTML from the fragment's responseInfo.
 * NightBuyHandler creates it on the first non-empty load and calls updateCards afterwards. An
 * empty list still yields one row, and that row's view is hidden.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.BigDecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 夜场购列表数据来源
 *
 *
 */
class NightBuyAdapter extends BaseAdapter {
	/**
	 * 所属fragment
	 */
	final SpecialNightBuyFragment fragment;
	/**
	 * 夜场购item的控件
	 */
	NightBuyItemHolder holder = null;
	/**
	 * 用于刷新
	 */
	boolean refreshing = false;
	private Handler handler = null;
	/**
	 * 上下文
	 */
	Context context;
	/**
	 * inflater
	 */
	LayoutInflater inflater;
	/**
	 * 存放夜场购项的集合
	 */
	List<CardType> cards;
	
	/**
	 * 构造方法
	 * @param fragment
	 * @param context 上下文
	 * @param cardTypes 存放夜场购项的集合
	 */
	public NightBuyAdapter(SpecialNightBuyFragment fragment,
			Context context, ArrayList<CardType> cardTypes) {
		super();
		this.fragment = fragment;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.cards = cardTypes;
	}
	
	/**
	 * 更新流量数据
	 * @param cards 流量卡信息
	 */
	public void updateCards(ArrayList<CardType> cards) {
		this.cards = cards;
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		// An empty list reports one row so getView still runs; that row's view is made invisible
		// while its tip view is set visible.
		return cards.size() == 0 ? 1 : cards.size();
	}
	
	/**
	 * 返回条目位置
	 */
	@Override
	public Object getItem(int position) {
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
		if (convertView != null && convertView.getTag() instanceof NightBuyItemHolder) {
			// 有缓存，不需要重新生成
			holder = (NightBuyItemHolder) convertView.getTag();
		} else {
			// 没有缓存，重新生成
			holder = new NightBuyItemHolder(this);
			convertView = inflater.inflate(R.layout.act_night_buy_item, null);
			holder.buyButton = (Button) convertView.findViewById(R.id.act_night_buy_btn);
			holder.tipView = (MyWebView) convertView.findViewById(R.id.act_night_buy_tip);
			holder.describeView = (TextView) convertView.findViewById(R.id.act_night_buy_describe);
			holder.validityView = (TextView) convertView.findViewById(R.id.act_night_buy_validity);
			holder.priceView = (TextView) convertView.findViewById(R.id.act_night_buy_price);
			convertView.setTag(holder);
		}
		/* 根据集合数据显示 */
		if (cards.size() == 0) {
			holder.tipView.setVisibility(View.VISIBLE);
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			// The tip goes only on the last row, for example position 2 with three cards. Other
			// rows hide it so recycled views don't keep showing it.
			if ((cards.size() - 1) == position && fragment.responseInfo != null) {
				// NightBuyHandler stores responseInfo before it starts the card load.
				holder.tipView.loadHtml(fragment.responseInfo.getDescription(), 12);
				holder.tipView.setVisibility(View.VISIBLE);
			} else {
				holder.tipView.setVisibility(View.GONE);
			}
			CardType card = cards.get(position);
			holder.describeView.setText(card.getDescription());
			// Active days is truncated to int for display.
			holder.validityView.setText("有效期：" + (int) card.getActiveDays() + "天");
			String priceText = BigDecimalUtil.divideToString(card.getValue(), 100.0);
			holder.priceView.setText(priceText);// 价格显示
			// A new listener on every bind makes a recycled button act for the card it now shows.
			holder.buyButton.setOnClickListener(new NightBuyApplyClickListener(this, card));
		}
		return convertView;
	}
}
