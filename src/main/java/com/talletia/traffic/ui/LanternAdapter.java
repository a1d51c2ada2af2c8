/*
 * Feeds the lantern-festival list. Each row shows one CardType with an alternating background
 * image, an HTML description, a trimmed day count, a price and an apply view, which is reset to
 * enabled with its standard label on every bind. The adapter also holds the click throttle that
 * LanternApplyClickListener checks first, so all rows of one adapter share one 1500 ms window.
 * LanternHandler creates a new adapter for every non-empty load.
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
 * 签到领灯，告白有礼列表数据来源
 * 
 * 
 */
class LanternAdapter extends BaseAdapter {
	/**
	 * 所属fragment
	 */
	final SpecialLanternFestivalFragment fragment;
	/** 上次时间，用于检测重复点击 */
	private long lastClickTime = 0;
	/** 上下文 */
	Context context;

	/**
	 * Holder of the row being bound, overwritten on every getView call.
	 */
	private LanternItemHolder holder;
	private ArrayList<CardType> cards;
	/**
	 * 签到领灯，告白有礼 背景图的下标
	 */
	private int iconIndex = 0;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 * @param context
	 * @param cards
	 */
	public LanternAdapter(SpecialLanternFestivalFragment fragment, Context context, ArrayList<CardType> cards) {
		super();
		this.fragment = fragment;
		this.context = context;
		this.cards = cards;
	}

	/**
	 * 检测重复点击，距上次有效点击不足1500毫秒视为重复操作，否则认为有效操作。
	 * 
	 * @return true（快速点击） false（非快速点击）
	 */
	public boolean isRapidClick() {
		// Returns true only when the gap since the last accepted click is strictly between 0 and
		// 1500 ms; otherwise it records now and returns false. On the first call lastClickTime is
		// 0, so the gap is huge and the click is accepted. Example: after a click accepted at
		// 10,000, a click at 11,000 is rejected without moving the time, so the next accepted
		// click comes at 11,500 or later. A gap of 0 or less, such as the same millisecond or a
		// clock moved back, counts as accepted.
		boolean isFastClick = true;
		long currentTime = System.currentTimeMillis();
		long time = currentTime - lastClickTime;
		int delta = 1500;
		if (0 < time && time < delta) {
			// 快速点击
			isFastClick = true;
		} else {
			Log.i("毫秒值----------------", "" + lastClickTime);
			lastClickTime = currentTime;
			isFastClick = false;
		}
		return isFastClick;
	}

	/* （非 Javadoc） 
	 * @see android.widget.Adapter#getCount() */
	@Override
	public int getCount() {
		return cards.size();
	}

	/* （非 Javadoc） 
	 * @see android.widget.Adapter#getItem(int) */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/* （非 Javadoc） 
	 * @see android.widget.Adapter#getItemId(int) */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* （非 Javadoc） 
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup) */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardType card = cards.get(position);
		if (convertView != null && convertView.getTag() instanceof LanternItemHolder) {
			// 所需要的条目View已经存在，所以无需再次生成。
			holder = (LanternItemHolder) convertView.getTag();
		} else {
			// 所需要的条目View并不存在，所以直接获取
			convertView = LayoutInflater.from(context).inflate(R.layout.act_special_lanternfest_item, null);
			// 获取控件实例holder，并绑定到convertView上。
			holder = new LanternItemHolder(this);

			holder.image = (ImageView) convertView.findViewById(R.id.bonus_rec_item_image);// 需要显示的图像
			holder.descView = (TextView) convertView.findViewById(R.id.package_rec_card);// 流量卡描述
			holder.days = (TextView) convertView.findViewById(R.id.package_rec_days);// 有效期：XX天
			holder.value = (TextView) convertView.findViewById(R.id.package_rec_card_value);// 价格
			holder.applyView = (TextView) convertView.findViewById(R.id.package_rec_apply);// 立即赠送
			convertView.setTag(holder);
		}
		int source = 0;
		// iconIndex is taken from the row position, so it cycles 0, 1,
		// 0, 1 down the list.
		iconIndex = position % 2;
		if (iconIndex == 2) {
			// 从头开始轮循摆图
			iconIndex = 0;
		}
		switch (iconIndex) {
		case 0:
			source = R.drawable.act_lanternfest_icon_0_720;
			break;
		case 1:
			source = R.drawable.act_lanternfest_icon_1_720;
			break;
		default:
			source = R.drawable.act_lanternfest_icon_0_720;
			break;
		}
		iconIndex++;
		holder.image.setImageDrawable(context.getResources().getDrawable(source));

		// The description is parsed as HTML, so tags in it become styling rather than literal
		// text.
		holder.descView.setText(Html.fromHtml(card.getDescription()));
		holder.days.setText(StringFormatUtil.trimTrailingZeros("" + card.getActiveDays()) + "天");// 天数“180.00” 去除浮点类型后的两位小数
		// The value is divided by 100 before display; unlike the holiday rows, no currency sign or
		// color is added.
		holder.value.setText(BigDecimalUtil.divideToString(card.getValue(), 100.0));
		// Enabled state and label are set on every bind so that a recycled view does not carry
		// over state set on it elsewhere.
		holder.applyView.setEnabled(true);
		holder.applyView.setText(R.string.package_card_apply);
		// 签到领灯：立即赠送事件监听
		holder.applyView.setOnClickListener(new LanternApplyClickListener(this, card));
		return convertView;
	}
}
