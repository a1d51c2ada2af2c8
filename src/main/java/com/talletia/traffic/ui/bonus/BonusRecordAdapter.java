/*
 * Renders purchased CardPackage records and manages a multi-select edit mode over them. Selection
 * lives in three pieces of state that must stay in step. checkedStates maps card id to checkbox
 * state, selectedIds holds each selected id with a "$" suffix, and selectedCount counts
 * selections. RecordCheckListener updates all three for one row. selectAll, setAllSelected and
 * clearSelection change them in bulk and call notifyDataSetChanged so the rows rebind.
 * RecordClickListener opens a record's detail screen.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.util.BigDecimalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BonusRecordAdapter extends BaseAdapter
{
	private List<CardPackage> packages;
	private LayoutInflater inflater;

	Context context;
	private static int iconIds[] = {
			R.drawable.record_icon_first, R.drawable.record_icon_second, R.drawable.record_icon_third, R.drawable.record_icon_fourth
	};
	private BonusRecordViewHolder holder;
	private boolean editMode;
	private boolean selectAllFlag;
	/**
	 * Keyed by the raw card id. getView inserts false for unseen ids, so the lookup before
	 * setChecked always finds a value.
	 */
	Map<String, Boolean> checkedStates;
	/**
	 * Each entry is the card id plus "$"; for example, id 42 is stored as "42$". Every writer and
	 * every contains check must build this same form.
	 */
	List<String> selectedIds;
	/**
	 * Public, and also changed directly by RecordCheckListener. The bulk methods set it to 0 or to
	 * getCount() instead of recounting selectedIds.
	 */
	public int selectedCount;

	public BonusRecordAdapter(Context context1, List<CardPackage> list)
	{
		editMode = false;
		selectAllFlag = false;
		checkedStates = new HashMap<String, Boolean>();
		selectedIds = new ArrayList<String>();
		selectedCount = 0;
		context = context1;
		packages = list;
		inflater = LayoutInflater.from(context1);
	}

	/**
	 * With i == 0, d is in kilobytes: 512 gives "512K", 2048 gives "2M", 3145728 gives "3G", and
	 * non-multiples are divided through BigDecimalUtil. With any other i, d is in megabytes: 3072
	 * gives "3G", and values under 1024 go through BigDecimalUtil with an M suffix.
	 */
	public static String formatFlow(double d, int i)
	{
		String s = "0";
		double flow;
		if (i == 0)
		{
			if (d < 1024D)
			{
				s = (int)d + "K";
			} else
			{
				flow = d / 1024D;
				if (flow < 1024D)
				{
					if (d % 1024D == 0.0D)
					{
						s = (int)(d / 1024.0D) + "M";
					} else
					{
						s = BigDecimalUtil.divideToString(d, 1024.0D) + "M";
					}
				} else
				if (flow % 1024.0D == 0.0D)
				{
					s = (int)(flow / 1024.0D) + "G";
				} else
				{
					s = BigDecimalUtil.divideToString(flow, 1024.0D) + "G";
				}
			}
		} else
		{
			if (d < 1024D)
			{
				s = BigDecimalUtil.divideToString(d, 1.0D) + "M";
			} else
			if (d % 1024D == 0.0D)
			{
				s = (int)(d / 1024.0D) + "G";
			} else
			{
				s = BigDecimalUtil.divideToString(d, 1024.0D) + "G";
			}
		}
		return s;
	}

	public int getSelectedCount()
	{
		return selectedCount;
	}

	public void setPackages(List<CardPackage> list)
	{
		packages = list;
	}

	public void setEditMode(boolean flag)
	{
		editMode = flag;
	}

	public List<String> getSelectedIds()
	{
		return selectedIds;
	}

	/**
	 * Checking select-all empties selectedIds first, so no stale entry survives, and then selects
	 * every row. Unchecking it clears everything only when every row is selected. Otherwise the
	 * current partial selection stays as it is. selectAll(false) never removes ids, which is why
	 * selectedIds is cleared afterwards.
	 */
	public void setAllSelected(boolean flag)
	{
		selectAllFlag = flag;
		if (flag)
		{
			selectedIds.clear();
			selectAll(true);
		} else
		if (selectedCount == getCount())
		{
			selectAll(false);
			selectedIds.clear();
		}
	}

	public void clearSelection()
	{
		selectedCount = 0;
		selectedIds.clear();
		// The for loop's update clause performs the put, marking every current package unchecked.
		for (Iterator iterator = packages.iterator(); iterator.hasNext(); checkedStates.put(((CardPackage)iterator.next()).getCardId(), Boolean.valueOf(false)));
		notifyDataSetChanged();
	}

	/**
	 * Sets the count straight to getCount() or 0 and writes the flag for every package. It only
	 * adds ids, never removes them.
	 */
	public void selectAll(boolean flag)
	{
		if (flag)
		{
			selectedCount = getCount();
		} else
		{
			selectedCount = 0;
		}
		String s;
		for(Iterator iterator = packages.iterator(); iterator.hasNext();)
		{
			CardPackage cardPackage = (CardPackage)iterator.next();
			if (flag)
			{
				s = (new StringBuilder()).append(cardPackage.getCardId()).append("$").toString();
				// The contains check stops an id from being added twice when some rows were
				// already selected.
				if (!selectedIds.contains(s))
				{
					selectedIds.add(s);
				}
			}
			
			checkedStates.put(cardPackage.getCardId(), Boolean.valueOf(flag));
		}

		notifyDataSetChanged();
	}

	public int getCount()
	{
		return packages.size();
	}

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
		final CardPackage cardPackage = packages.get(position);
		formatFlow(cardPackage.getMaxLimt(), 1);
		// Seeding unseen ids with false keeps the checkedStates lookup below from unboxing a
		// missing value.
		if (!checkedStates.containsKey(cardPackage.getCardId()))
		{
			checkedStates.put(cardPackage.getCardId(), Boolean.valueOf(false));
		}
		if (view != null && (view.getTag() instanceof BonusRecordViewHolder))
		{
			holder = (BonusRecordViewHolder)view.getTag();
		} else
		{
			view = inflater.inflate(R.layout.bonus_buy_record_item, null);
			holder = new BonusRecordViewHolder(this);
			holder.descView = (TextView)view.findViewById(R.id.bonus_record_desc);
			holder.remainedValueView = (TextView)view.findViewById(R.id.bonus_record_remained_value);
			holder.remainedTimeView = (TextView)view.findViewById(R.id.bonus_record_remained_time);
			holder.valueView = (TextView)view.findViewById(R.id.bonus_record_value);
			holder.imageView = (ImageView)view.findViewById(R.id.bonus_record_image);
			holder.checkBox = (CheckBox)view.findViewById(R.id.bonus_record_check);
			holder.mainLayout = (RelativeLayout)view.findViewById(R.id.bonus_buy_main);
		}
		holder.imageView.setImageDrawable(context.getResources().getDrawable(iconIds[position % 4]));
        String CardmyType = cardPackage.getCardmytype();//5 赠送流量券
        if("5".equals(CardmyType))
        {
            String desc = cardPackage.getDescription();
            // The suffix "(赠)" is three characters long, so the span from desc.length() to
            // desc.length() + 3 colors exactly that suffix.
            SpannableString sp = new SpannableString((new StringBuilder()).append(desc).append("(赠)").toString());
            sp.setSpan(new ForegroundColorSpan(-1684379), desc.length(), desc.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.descView.setText(sp);
        } else
        {
        	holder.descView.setText(cardPackage.getDescription());
        }
		// leftValue is in kilobytes. At 1024 or more it is divided by 1024 and shown with M. Zero
		// or less shows "0M", and 500.7 shows "500K" after truncation.
		double leftValue = cardPackage.getLeftValue();
		if (leftValue >= 1024D)
		{
			String s = BigDecimalUtil.divideToString(leftValue, 1024.0D);
			holder.remainedValueView.setText((new StringBuilder()).append(context.getResources().getString(R.string.network_priority_pk_traffic_remained)).append(s).append("M").toString());
		} else
		if (leftValue <= 0.0D)
		{
			holder.remainedValueView.setText((new StringBuilder()).append(context.getResources().getString(R.string.network_priority_pk_traffic_remained)).append("0M").toString());
		} else
		{
			holder.remainedValueView.setText((new StringBuilder()).append(context.getResources().getString(R.string.network_priority_pk_traffic_remained)).append((int)leftValue).append("K").toString());
		}
		holder.remainedTimeView.setText(context.getResources().getString(R.string.network_priority_pk_cardEd) + cardPackage.getExpireDate());
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		SpannableString spannableStringYen = new SpannableString("¥ ");
		// The card price is stored in hundredths, so 1500 is shown as 15, as formatted by
		// BigDecimalUtil.
		String value = BigDecimalUtil.divideToString(cardPackage.getCardprice(), 100.0D);
		SpannableString spannableStringValue = new SpannableString(value);
		spannableStringYen.setSpan(new RelativeSizeSpan(0.6F), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringYen.setSpan(new ForegroundColorSpan(-1684378), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringValue.setSpan(new ForegroundColorSpan(-1684378), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(spannableStringYen).append(spannableStringValue);
		holder.valueView.setText(spannableStringBuilder);
		// In edit mode the checkbox replaces the price.
		if (editMode)
		{
			holder.valueView.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
		} else
		{
			holder.valueView.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.GONE);
		}
		// The checked state is applied before this row's new listener is attached, so this
		// programmatic change does not reach it.
		if (checkedStates.get(cardPackage.getCardId()).booleanValue())
		{
			holder.checkBox.setChecked(true);
		} else
		{
			holder.checkBox.setChecked(false);
		}
		holder.checkBox.setOnCheckedChangeListener(new RecordCheckListener(this, cardPackage));
		holder.mainLayout.setOnClickListener(new RecordClickListener(this, cardPackage));
		return view;
	}
}
