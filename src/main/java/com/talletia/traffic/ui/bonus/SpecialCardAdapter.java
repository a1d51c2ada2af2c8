/*
 * Lists special card types, each row showing description, validity in days, price and a buy button
 * wired to SpecialCardBuyListener. Request results reach the user through handler, a DialogHandler
 * that shows tip dialogs in context. getView and adjustForSmallScreen share the holder field, so
 * the small-screen change applies to the row being bound.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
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

import java.util.List;

public class SpecialCardAdapter extends BaseAdapter {
	private static long lastClickTime;
	/**
	 * Static, so every caller shares one window. A click within 1500 ms of the last accepted click
	 * counts as fast and is not recorded, so the window runs from the last accepted click. Clicks
	 * at 0, 1000 and 1600 ms give false, true, false.
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 1500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	private DisplayMetrics displayMetrics = new DisplayMetrics();
	private SpecialCardViewHolder holder;
	/**
	 * Created with Handler's no-arg constructor, so the adapter must be built on a thread with a
	 * Looper, normally the main thread.
	 */
	private Handler handler = new DialogHandler(this);
	List<CardType> cardTypes;
	Context context;

	/**
	 * Leaves cardTypes and context null; setCardTypes can supply the list, but this class has no
	 * setter for context.
	 */
	public SpecialCardAdapter() {
	}

	public SpecialCardAdapter(Context context, List<CardType> cardTypes) {
		this.cardTypes = cardTypes;
		this.context = context;
	}

	/**
	 * 容错 如果显示区域太小,修改背景
	 */
	private void adjustForSmallScreen() {
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Screens narrower than 700 pixels get the 480 variants of the buy button and icon images.
		if (displayMetrics.widthPixels < 700) {
			holder.buyButton.setImageResource(R.drawable.btn_special_thu_480);
			holder.icon.setImageResource(R.drawable.icon_special_thu_480);
		}
	}
	public void setCardTypes(List<CardType> cardTypes) {
		this.cardTypes = cardTypes;
	}

	@Override
	public int getCount() {

		return cardTypes.size();
	}

	@Override
	public Object getItem(int position) {

		return cardTypes.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parents) {
		CardType c = cardTypes.get(position);
		holder = new SpecialCardViewHolder(this);
		// Only a view tagged with this holder type is reused; anything else gets a fresh layout.
		if (convertView == null || !(convertView.getTag() instanceof SpecialCardViewHolder)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.act_special_thu_item, null);
			holder = new SpecialCardViewHolder(this);
			holder.description = (TextView) convertView.findViewById(R.id.card_description);
			holder.validDate = (TextView) convertView.findViewById(R.id.valid_date);
			holder.prize = (TextView) convertView.findViewById(R.id.card_prize);
			holder.buyButton = (ImageView) convertView.findViewById(R.id.btn_buy);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_icon);
			convertView.setTag(holder);
		} else
			holder = (SpecialCardViewHolder) convertView.getTag();

		// Must run after holder is set for this row, since it works on the shared holder field.
		adjustForSmallScreen();// 容错
		Log.e("card.log", c.getDescription());
		holder.description.setText(c.getDescription());
		String validDay = "有效期：";
		// The int cast drops any fraction of the active days.
		validDay += (int) c.getActiveDays()+context.getResources().getString(R.string.package_day);
		holder.validDate.setText(validDay);
		// The stored value is divided by 100 for display, so 1500 shows as a price of 15 in
		// divideToString's format.
		String uitradeprices = BigDecimalUtil.divideToString(c.getValue(), 100.0);
		holder.prize.setText(uitradeprices);
		holder.buyButton.setOnClickListener(new SpecialCardBuyListener(this,position));
		return convertView;
	}

}
