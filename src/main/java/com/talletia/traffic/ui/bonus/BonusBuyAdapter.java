/*
 * Renders a list of CardType purchase offers as rows. Each row shows a cycling icon, a
 * description, a validity period and a price in yuan, plus a buy button. getView binds the
 * CardType at a position and attaches a BuyClickListener, which reads the adapter's context and
 * calls the static isDoubleClick throttle. formatSize turns a megabyte count into an M or G label.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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

public class BonusBuyAdapter extends BaseAdapter
{
	/**
	 * setCardTypes only swaps this reference, so the owner must call notifyDataSetChanged for the
	 * list to redraw.
	 */
	private List<CardType> cardTypes;
	private LayoutInflater inflater;
	/**
	 * Package-visible so BuyClickListener can show toasts, write preferences and start activities
	 * through it. It is cast to Activity for payment, so it must be one.
	 */
	Context context;
	private static int iconIds[] = {
			R.drawable.buy_icon_first, R.drawable.buy_icon_second, R.drawable.buy_icon_third, R.drawable.buy_icon_fourth
	};
	/**
	 * Shared by every instance of this adapter: the epoch-millisecond time of the last click that
	 * isDoubleClick accepted.
	 */
	private static long lastClickTime = 0L;
	private BonusBuyViewHolder holder;

	public BonusBuyAdapter(Context context1, List<CardType> list)
	{
		context = context1;
		cardTypes = list;
		inflater = LayoutInflater.from(context1);
	}

	/**
	 * Labels a size given in megabytes: 512 gives "512M", 2048 gives "2G", and 1536 gives "1.50G"
	 * through two-decimal formatting in the default locale.
	 */
	public static String formatSize(int i)
	{
		if (i < 1024)
		{
			return i + "M";
		}
		if (i % 1024 == 0)
		{
			return i / 1024 + "G";
		}else
		{
			double double1 = i / 1024.0D;
			String s = String.format("%.2f", new Object[] { Double.valueOf(double1) });
			s = s + "G";

			return s;
		}
	}

	/**
	 * A click is a repeat when it lands strictly between 0 and 1500 ms after the last accepted
	 * one. A repeat does not move the timestamp, so steady tapping stays blocked only until 1500
	 * ms have passed since the last accepted click.
	 */
	public static boolean isDoubleClick()
	{
		long l = System.currentTimeMillis();
		long l1 = l - lastClickTime;
		if (0L < l1 && l1 < 1500L)
		{
			return true;
		} else
		{
			lastClickTime = l;
			return false;
		}
	}

	public void setCardTypes(List<CardType> list)
	{
		cardTypes = list;
	}

	public int getCount()
	{
		return cardTypes.size();
	}

	/**
	 * Returns the position itself, not the CardType, so callers must index the list themselves.
	 */
	public Object getItem(int i)
	{
		return Integer.valueOf(i);
	}

	public long getItemId(int i)
	{
		return (long)i;
	}

	public View getView(final int position, View view, ViewGroup viewgroup)
	{
		final CardType cardType = cardTypes.get(position);
		formatSize((int)cardType.getTotalValue());
		if (view != null && (view.getTag() instanceof BonusBuyViewHolder)) 
		{
			holder = (BonusBuyViewHolder)view.getTag();
		} else
		{
			view = inflater.inflate(R.layout.bonus_buy_item, null);
			holder = new BonusBuyViewHolder(this);
			holder.descView = (TextView)view.findViewById(R.id.bonus_buy_desc);
			holder.timeView = (TextView)view.findViewById(R.id.bonus_buy_time);
			holder.valueView = (TextView)view.findViewById(R.id.bonus_buy_value);
			holder.imageView = (ImageView)view.findViewById(R.id.bonus_buy_image);
		}
		TextView buyView = (TextView)view.findViewById(R.id.bonus_buy_apply);
		// position % 4 cycles the four icons; for example, row 5 gets the second icon.
		holder.imageView.setImageDrawable(context.getResources().getDrawable(iconIds[position % 4]));
		holder.descView.setText(cardType.getDescription());
		if (cardType.isHourBag())
		{
			holder.timeView.setText(context.getResources().getString(R.string.package_time_validity) + cardType.getHoursvalue() + context.getResources().getString(R.string.package_hour));
		} else
		{
			// The cast truncates any fractional day count.
			int days = (int)cardType.getActiveDays();
			holder.timeView.setText(context.getResources().getString(R.string.package_time_validity) + days + context.getResources().getString(R.string.package_day));
		}
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		SpannableString spannableStringYen = new SpannableString("¥ ");
		// The price is stored in hundredths and shown divided by 100. For example, 1500 becomes
		// 15, as formatted by BigDecimalUtil.
		String value = BigDecimalUtil.divideToString(cardType.getValue(), 100.0D);
		SpannableString spannableStringValue = new SpannableString(value);
		// Indices 0..2 cover both characters of "¥ ".
		spannableStringYen.setSpan(new RelativeSizeSpan(0.6F), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringYen.setSpan(new ForegroundColorSpan(-1684378), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringValue.setSpan(new ForegroundColorSpan(-1684378), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(spannableStringYen).append(spannableStringValue);
		holder.valueView.setText(spannableStringBuilder);
		// A fresh listener is set on every bind, so the button always buys the CardType at the
		// current position.
		buyView.setOnClickListener(new BuyClickListener(this, cardType));
		return view;
	}
}
