/*
 * Lists card types as rows that show a description, the remaining days, a price and an apply
 * button. getView builds each row once per position, keeps it in viewCache and binds an
 * ApplyBonusClickListener to the card type at that position. formatTraffic turns megabyte amounts
 * into M or G text. The static isRepeatClick throttles taps across every instance, because its
 * timestamp is static.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CardTypeAdapter extends BaseAdapter {

	private TextView daysView;
	private TextView valueView;
	private View titleView;
	Context context;
	private TextView cardView;
	private LayoutInflater inflater;
	private Button applyButton;
	private ArrayList<CardType> cardTypes;
	/**
	 * Time of the last accepted tap, shared by all instances and read by ApplyBonusClickListener
	 * through isRepeatClick.
	 */
	private static long lastClickTime = 0L;
	private Map<Integer, View> viewCache = new HashMap<Integer, View>();

	public CardTypeAdapter() {
	}

	public CardTypeAdapter(Context context, ArrayList<CardType> cardTypes) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.cardTypes = cardTypes;
	}

	/**
	 * Amounts below 1024 stay in megabytes, exact multiples of 1024 become whole gigabytes, and
	 * anything else is shown in gigabytes with two decimals. Examples: 512 gives 512M, 2048 gives
	 * 2G and 1536 gives 1.50G, with the decimal mark following the default locale.
	 */
	public static String formatTraffic(int traffic) {
		String text;
		if (traffic < 1024) {
			text = traffic + "M";
		} else if (traffic % 1024 == 0) {
			int trafficInGByte = traffic / 1024;
			text = trafficInGByte + "G";
		} else {
			String trafficFormating = "%.2f";
			String trafficInGB = String.format(trafficFormating, traffic
					/ 1024.0);
			text = trafficInGB + "G";
		}
		return text;
	}

	/**
	 * A tap within 1500 ms after the last accepted one returns true and does not move the
	 * timestamp, so a steady stream of taps is measured from the first accepted one. Example: a
	 * tap accepted at 10000 ms makes a tap at 11000 ms a repeat, while a tap at 11600 ms is
	 * accepted. An interval of zero or less, as after the clock moves back, also counts as
	 * accepted.
	 */
	public static boolean isRepeatClick() {
		boolean flag = true;
		long nowTime = System.currentTimeMillis();
		long interval = nowTime - lastClickTime;

		if (0 < interval && interval < 1500) {
			flag = true;
		} else {
			Log.i("毫秒值----------------", "" + lastClickTime);
			lastClickTime = nowTime;
			flag = false;
		}
		return flag;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CardType type = cardTypes.get(position);
		// Rows are cached per position and convertView is ignored. Once a row is built, later
		// calls for that position return it without rebinding, so later changes to that card type
		// are not shown.
		View view1 = viewCache.get(position);
		String valueString = formatTraffic((int) type.getTotalValue());
		SpannableString valueSpannableString = new SpannableString(valueString);
		String text = type.getDescription() + "";
		SpannableString des = new SpannableString(text);
		des.setSpan(new ForegroundColorSpan(Color.BLACK), 0, des.length(),
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (view1 == null) {
			view1 = inflater.inflate(R.layout.bonus_weeknew_item, null);
			titleView = view1.findViewById(R.id.weeknew_itemtitle);
			cardView = (TextView) view1.findViewById(R.id.weeknew_card);
			daysView = (TextView) view1.findViewById(R.id.weeknew_days);
			this.valueView = (TextView) view1
					.findViewById(R.id.weeknew_card_value);
			this.applyButton = (Button) view1
					.findViewById(R.id.weeknew_apply);
			// The listener holds the card type this position had when the row was first built.
			this.applyButton.setOnClickListener(new ApplyBonusClickListener(this, type));
			// Title background colors cycle every four rows; for example, position 5 uses case 1.
			switch (position % 4) {
			case 0:
				titleView.setBackgroundColor(0xfff0ac9f);
				valueSpannableString.setSpan(new ForegroundColorSpan(
						0xffe9a898), 0, valueSpannableString.length(),
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 1:
				titleView.setBackgroundColor(0xffdfde8e);
				valueSpannableString.setSpan(new ForegroundColorSpan(
						0xffd2d129), 0, valueSpannableString.length(),
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 2:
				titleView.setBackgroundColor(0xff97dfee);
				valueSpannableString.setSpan(new ForegroundColorSpan(
						0xff58b9db), 0, valueSpannableString.length(),
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 3:
				titleView.setBackgroundColor(0xffa3f1b3);
				valueSpannableString.setSpan(new ForegroundColorSpan(
						0xff53d170), 0, valueSpannableString.length(),
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			
			default:
				break;
			}

			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(des);
			cardView.setText(builder);

			// Remaining days and price are cast to int, so a price of 9.9 shows as ￥9元.
			String days = context.getResources().getString(R.string.package_left_days)
					+ (int) type.getActiveDays() + "天";
			daysView.setText(days);
			String value = "￥";
			value += (int) type.getValue() + "元";
			valueView.setText(value);

			viewCache.put(position, view1);
		}

		return view1;
	}
}
