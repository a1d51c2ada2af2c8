package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.BigDecimalUtil;
import com.talletia.traffic.util.CardPayController;

import java.util.ArrayList;
import java.util.List;

/**
 * Promoted cards in named groups, one list of cards per group name. A card's buy button starts
 * the purchase through CardPayController, so the context must be an Activity that implements
 * CountListener.
 */
public class BonusPromoteAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<List<CardType>> childList;
	private String[] groupNames;

	public BonusPromoteAdapter(Context context) {
		this(context, new ArrayList<List<CardType>>(), new String[0]);
	}

	public BonusPromoteAdapter(Context context, List<List<CardType>> childList, String[] groupNames) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.childList = childList;
		this.groupNames = groupNames;
	}

	/**
	 * Replaces the names without notifying. Names and child lists run in parallel.
	 */
	public void setGroupNames(String[] groupNames) {
		this.groupNames = groupNames;
	}

	public void setChildList(List<List<CardType>> childList) {
		this.childList = childList;
	}

	@Override
	public int getGroupCount() {
		return groupNames == null ? 0 : groupNames.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(groupNames[groupPosition]);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bonus_buy_item, null);
		}
		final CardType card = childList.get(groupPosition).get(childPosition);
		((ImageView) convertView.findViewById(R.id.bonus_buy_image)).setImageResource(R.drawable.zte_icon_300card);
		((TextView) convertView.findViewById(R.id.bonus_buy_desc)).setText(card.getDescription());
		// Hour bags show hours, other cards their active days cut to an int.
		TextView timeView = (TextView) convertView.findViewById(R.id.bonus_buy_time);
		if (card.isHourBag()) {
			timeView.setText(context.getResources().getString(R.string.package_time_validity) + card.getHoursvalue() + context.getResources().getString(R.string.package_hour));
		} else {
			timeView.setText(context.getResources().getString(R.string.package_time_validity) + (int) card.getActiveDays() + context.getResources().getString(R.string.package_day));
		}
		// The stored price is in fen.
		((TextView) convertView.findViewById(R.id.bonus_buy_value)).setText("¥ " + BigDecimalUtil.divideToString(card.getValue(), 100.0D));
		convertView.findViewById(R.id.bonus_buy_apply).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ActivityStack.getInstance().isLoggingIn(context)) {
					return;
				}
				new CardPayController((Activity) context, card).startVerification();
			}
		});
		return convertView;
	}
}
